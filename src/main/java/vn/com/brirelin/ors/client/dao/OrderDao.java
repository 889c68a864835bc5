/*
 * Reads order records for display from a JDBC database through one connection opened in the
 * constructor. Each query unions rows from the forward table, whose missing columns are filled
 * with constants, with rows from the update table. It then copies the columns into OrderReport
 * objects, turning empty numeric text into zero. Any database or mapping failure is rethrown as a
 * RuntimeException.
 */
package vn.com.brirelin.ors.client.dao;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

import vn.com.brirelin.ors.client.api.entity.OrderReport;
import vn.com.brirelin.ors.client.api.utils.FileUtil;
import vn.com.brirelin.ors.client.api.utils.OrderStatus;

public class OrderDao {


    private static final Logger LOG = Logger.getLogger(OrderDao.class);

    /**
     * One connection is shared by every query of this instance; stmt only remembers the last
     * prepared statement so it can be closed.
     */
    Connection conn = null;
    Statement stmt = null;

    public OrderDao() {
        connectToDB();
    }

    public void connectToDB() {
        try {
            // Driver class, URL, user and password are read from the jdbc.postgre.* keys of this
            // file.
            Properties prop = FileUtil.getProperties("config/config.properties");
            LOG.info("Connecting to DB");
            Class.forName(prop.getProperty("jdbc.postgre.driverClassName"));
            conn = DriverManager.getConnection(prop.getProperty("jdbc.postgre.url"),
                    prop.getProperty("jdbc.postgre.username"), prop.getProperty("jdbc.postgre.password"));
            // Auto-commit is off; both queries in this class only read, and nothing here commits.
            conn.setAutoCommit(false);
            LOG.info("Database is connected");
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            LOG.error("ClassNotFoundException ", e);
            throw new RuntimeException(e);
        } catch (SQLException e) {
            LOG.error("SQLException ", e);
            throw new RuntimeException(e);
        }
    }

    public List<OrderReport> getOrderReportByAccount(String account) {
        List<OrderReport> orderReports = new ArrayList<OrderReport>();
        // Forward rows count only while their OrdStatus is 'A' (SENDING in OrderStatus); update
        // rows count whenever it is not '0' (SENT). Both halves set ExecType to 'A', LastQty and
        // LastPx to empty text, and LeavesQty to OrderQty. UNION drops rows that match in every
        // column, and the result is sorted by account, order ID, then time.
        String sqlQuerry = "select \"Seq\", \"Timestamp\", \"ClOrdID\", \"OrderID\", \"ListID\", \"OrigClOrdID\", '' as \"LastQty\", '' as \"LastPx\","
                + "\"ExDestination\", \"Account\", \"AllocInfo\", \"Side\", \"Symbol\", \"OrderQty\", \"OrderQty\" as \"LeavesQty\", 'A' as \"ExecType\","
                + "\"OrdType\", \"TIF\", \"Price\", \"StopPx\", \"OrdStatus\", \"Text\" from forward where \"OrdStatus\" = 'A' and \"Account\" = ?"
                + " UNION select \"Seq\", \"Timestamp\", \"ClOrdID\", \"OrderID\", \"ListID\", \"OrigClOrdID\", '' as \"LastQty\", '' as \"LastPx\","
                + "\"ExDestination\", \"Account\", \"AllocInfo\", \"Side\", \"Symbol\", \"OrderQty\", \"OrderQty\" as \"LeavesQty\", 'A' as \"ExecType\","
                + "\"OrdType\", \"TIF\", \"Price\", \"StopPx\", \"OrdStatus\", \"Text\" from update where \"OrdStatus\" <> '0' and \"Account\" = ?"
                + " order by \"Account\", \"OrderID\" asc, \"Timestamp\"";
        try {
            PreparedStatement preparedStatement = conn.prepareStatement(sqlQuerry);
            // The same account binds both placeholders, one for each half of the union.
            preparedStatement.setString(1, account);
            preparedStatement.setString(2, account);
            stmt = preparedStatement;
            ResultSet rs = preparedStatement.executeQuery();
            while (rs.next()) {
                OrderReport orderReport = new OrderReport();
                orderReport.setExecType(rs.getString("ExecType"));
                orderReport.setAccount(rs.getString("Account"));
                orderReport.setClOrdID(rs.getString("ClOrdID"));
                orderReport.setOrderID(rs.getString("OrderID"));
                // Side, OrdType and TIF keep only their first character; an empty or null value
                // throws, and the catch turns that into a RuntimeException.
                orderReport.setSide(rs.getString("Side").charAt(0));
                orderReport.setSymbol(rs.getString("Symbol"));
                orderReport.setOrdType(rs.getString("OrdType").charAt(0));
                orderReport.setOrdStatus(rs.getString("OrdStatus"));
                // Empty numeric text reads as zero, so "" becomes 0.0 and "12.5" becomes 12.5;
                // null or non-numeric text throws instead.
                orderReport.setOrderQty(Double.valueOf(rs.getString("OrderQty").isEmpty() ? "0" : rs.getString("OrderQty")));
                orderReport.setPrice(Double.valueOf(rs.getString("Price").isEmpty() ? "0" : rs.getString("Price")));
                orderReport.setLastQty(Double.valueOf(rs.getString("LastQty").isEmpty() ? "0" : rs.getString("LastQty")));
                orderReport.setLastPx(Double.valueOf(rs.getString("LastPx").isEmpty() ? "0" : rs.getString("LastPx")));
                orderReport.setLeavesQty(Double.valueOf(rs.getString("LeavesQty").isEmpty() ? "0" : rs.getString("LeavesQty")));
                orderReport.setText(rs.getString("Text"));
                // Keeps the first 19 characters, which drops the fraction of a second from a
                // yyyy-MM-dd HH:mm:ss.SSS text; shorter text throws.
                orderReport.setTimestamp(rs.getString("Timestamp").substring(0, 19));
                orderReport.setTif(rs.getString("TIF").charAt(0));
                orderReports.add(orderReport);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
            throw new RuntimeException(e);
        }
        return orderReports;
    }

    public OrderReport getLastReportByOrderId(String orderId) {
        StringBuilder sqlBuilder = new StringBuilder();
        // Forward rows serve as the first report, with empty fill columns and LeavesQty equal to
        // OrderQty, while update rows carry the real execution values. Sorting both by Timestamp
        // descending with limit 1 keeps only the newest row.
        sqlBuilder.append("select \"Timestamp\", \"OrderID\", 'A' as \"ExecType\", \"OrdStatus\", '' as \"LastQty\", '' as \"LastPx\",");
        sqlBuilder.append(" '' as \"CumQty\" , \"OrderQty\" as \"LeavesQty\"");
        sqlBuilder.append(" from forward where \"OrderID\" = ?");
        sqlBuilder.append(" union");
        sqlBuilder.append(" select \"Timestamp\", \"OrderID\", \"ExecType\", \"OrdStatus\", \"LastQty\", \"LastPx\", \"CumQty\" ,");
        sqlBuilder.append(" \"LeavesQty\" from update where \"OrderID\" = ?");
        sqlBuilder.append(" order by \"Timestamp\" desc limit 1 ");
        // This object is returned as is when no row matches, so callers get an OrderReport with
        // unset fields rather than null.
        OrderReport orderReport = new OrderReport();
        try {
            PreparedStatement preparedStatement = conn.prepareStatement(sqlBuilder.toString());
            preparedStatement.setString(1, orderId);
            preparedStatement.setString(2, orderId);
            stmt = preparedStatement;
            ResultSet rs = preparedStatement.executeQuery();
            while (rs.next()) {
                // The stored code becomes a label, such as "2" to "FILL"; an unknown code leaves
                // the status null.
                String orderStatus = OrderStatus.getOrderStatusFromCode(rs.getString("OrdStatus"));
                orderReport.setOrderID(rs.getString("OrderID"));
                orderReport.setOrdStatus(orderStatus);
                orderReport.setCumQty(Double.valueOf(rs.getString("CumQty").isEmpty() ? "0" : rs.getString("CumQty")));
                orderReport.setLastQty(Double.valueOf(rs.getString("LastQty").isEmpty() ? "0" : rs.getString("LastQty")));
                orderReport.setLastPx(Double.valueOf(rs.getString("LastPx").isEmpty() ? "0" : rs.getString("LastPx")));
                orderReport.setLeavesQty(Double.valueOf(rs.getString("LeavesQty").isEmpty() ? "0" : rs.getString("LeavesQty")));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            LOG.error("error: " + e.getClass().getName(), e);
            throw new RuntimeException(e);
        }
        return orderReport;
    }
}
