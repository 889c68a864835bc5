/*
 * Tests of OrderServiceImpl's report reads against the PostgreSQL database named in
 * config/config.properties. Setup drops the forward and update tables, rebuilds them from
 * config/schema.sql, and inserts a fixed set of rows; only then is the service created. The rows
 * cover three accounts: ACC1 with a sent order and two updates, ACC2 as noise from another
 * account, and ACC3 whose rows hold NULL cells. The tests check how rows become OrderReport
 * objects, which row getLastOrderStatus picks, and that unreadable rows raise errors.
 */
package vn.com.brirelin.ors.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

import vn.com.brirelin.ors.client.api.entity.OrderReport;
import vn.com.brirelin.ors.client.api.utils.FileUtil;

public class OrderReportServiceTest {

    /**
     * The column list is left without its closing parenthesis so the update insert can append its
     * five extra columns before closing it.
     */
    private static final String COLUMNS = "(\"Seq\", \"Timestamp\", \"ClOrdID\", \"OrderID\", \"Account\", \"Side\", \"Symbol\","
            + " \"OrderQty\", \"OrdType\", \"TIF\", \"Price\", \"OrdStatus\", \"Text\"";

    private static OrderService service;

    @BeforeClass
    public static void setUpTables() throws Exception {
        Properties prop = FileUtil.getProperties("config/config.properties");
        try (Connection conn = DriverManager.getConnection(prop.getProperty("jdbc.postgre.url"),
                prop.getProperty("jdbc.postgre.username"), prop.getProperty("jdbc.postgre.password"));
                Statement stmt = conn.createStatement()) {
            // Dropping first makes each run start from the same rows; otherwise rows from an
            // earlier run would stay and change the counts the tests expect.
            stmt.execute("DROP TABLE IF EXISTS forward, update");
            stmt.execute(new String(Files.readAllBytes(Paths.get("config/schema.sql")), StandardCharsets.UTF_8));
            // The ACC1 row has an empty Price cell, the ACC2 row belongs to another account, and
            // the ACC3 row has a NULL Price.
            stmt.execute("INSERT INTO forward " + COLUMNS + ") VALUES"
                    + " (1, '2026-12-01 09:00:00', 'C1', 'O1', 'ACC1', '1', 'VNM', '100', '2', '0', '', 'A', 'sent'),"
                    + " (2, '2026-12-01 09:00:05', 'C2', 'O2', 'ACC2', '2', 'FPT', '50', '2', '0', '80', 'A', 'other account'),"
                    + " (5, '2026-12-01 09:00:10', 'C3', 'O3', 'ACC3', '1', 'VNM', '100', '1', '0', NULL, 'A', 'no price')");
            // For O1, Seq 4 is the newest row (OrdStatus '1', 40 filled at 10.5, 60 left). The O3
            // row has a NULL CumQty.
            stmt.execute("INSERT INTO update " + COLUMNS + ", \"ExecType\", \"LastQty\", \"LastPx\", \"CumQty\", \"LeavesQty\") VALUES"
                    + " (3, '2026-12-01 09:00:30', 'C1', 'O1', 'ACC1', '1', 'VNM', '100', '2', '0', '10.5', '0', 'new', '0', '', '', '0', '100'),"
                    + " (4, '2026-12-01 09:01:00', 'C1', 'O1', 'ACC1', '1', 'VNM', '100', '2', '0', '10.5', '1', 'filled 40', 'F', '40', '10.5', '40', '60'),"
                    + " (6, '2026-12-01 09:00:40', 'C3', 'O3', 'ACC3', '1', 'VNM', '100', '1', '0', '', '2', 'no cum', 'F', '100', '10', NULL, '0')");
        }
        service = new OrderServiceImpl();
    }

    @Test
    public void orderReportListsTheAccountsSentAndUpdatedRowsInOrder() {
        List<OrderReport> reports = service.getOrderReport("ACC1");
        // Two reports are expected for ACC1: the forward row first and the Seq 4 update last; the
        // ACC2 row and the Seq 3 row are not among them.
        assertEquals(2, reports.size());

        OrderReport sent = reports.get(0);
        assertEquals("A", sent.getExecType());
        assertEquals("ACC1", sent.getAccount());
        assertEquals("C1", sent.getClOrdID());
        assertEquals("O1", sent.getOrderID());
        assertEquals('1', sent.getSide());
        assertEquals("VNM", sent.getSymbol());
        assertEquals('2', sent.getOrdType());
        assertEquals('0', sent.getTif());
        assertEquals("A", sent.getOrdStatus());
        assertEquals(100.0, sent.getOrderQty(), 0);
        // The empty Price cell and the LastQty column that forward lacks are both expected as 0.0.
        // LeavesQty, also absent from forward, is expected to equal the order quantity of 100.
        assertEquals(0.0, sent.getPrice(), 0);
        assertEquals(0.0, sent.getLastQty(), 0);
        assertEquals(100.0, sent.getLeavesQty(), 0);
        assertEquals("sent", sent.getText());
        assertEquals("2026-12-01 09:00:00", sent.getTimestamp());

        OrderReport filled = reports.get(1);
        assertEquals("1", filled.getOrdStatus());
        assertEquals(10.5, filled.getPrice(), 0);
        assertEquals("filled 40", filled.getText());
        assertEquals("2026-12-01 09:01:00", filled.getTimestamp());
    }

    @Test
    public void lastOrderStatusIsTheNewestRowOnTheSameService() {
        // getOrderReport runs first and getLastOrderStatus then runs twice on the same service, so
        // the answer must not depend on earlier calls on that instance.
        service.getOrderReport("ACC1");
        for (int i = 0; i < 2; i++) {
            OrderReport last = service.getLastOrderStatus("O1");
            assertEquals("O1", last.getOrderID());
            // The raw OrdStatus '1' of row Seq 4 is expected here as the word "PARTIAL FILLED",
            // unlike the raw "1" that getOrderReport returns.
            assertEquals("PARTIAL FILLED", last.getOrdStatus());
            assertEquals(40.0, last.getCumQty(), 0);
            assertEquals(40.0, last.getLastQty(), 0);
            assertEquals(10.5, last.getLastPx(), 0);
            assertEquals(60.0, last.getLeavesQty(), 0);
        }
    }

    @Test
    public void aRowThatCannotBeReadIsAnErrorNotAShorterAnswer() {
        // ACC3's rows, with NULL Price and NULL CumQty, must make both reads throw rather than
        // drop the row and return less.
        assertThrows(RuntimeException.class, () -> service.getOrderReport("ACC3"));
        assertThrows(RuntimeException.class, () -> service.getLastOrderStatus("O3"));
    }
}
