package vn.com.brirelin.ors.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import quickfix.Group;
import quickfix.Message;
import quickfix.field.AllocAccount;
import quickfix.field.AllocQty;
import quickfix.field.NoAllocs;
import quickfix.field.SecurityID;

import vn.com.brirelin.ors.client.api.entity.Report;
import vn.com.brirelin.ors.stub.OrsFixServer;

public class OrderFixServiceTest {

    private static OrsFixServer ors;
    private static OrderService service;

    @BeforeClass
    public static void startStandInAndService() throws Exception {
        ors = new OrsFixServer();
        ors.start("stubs/orsserver.cfg");
        service = new OrderServiceImpl();
    }

    @AfterClass
    public static void stopStandIn() {
        ors.stop();
    }

    private String placedOrderId() throws Exception {
        Report placed = service.executePlaceOrder("ACC1", '1', "LO", "VNM", 10.5, 100);
        assertTrue(placed.getStatus());
        return placed.getMessage();
    }

    @Test
    public void placeOrderAnswersTheAssignedOrderIdAndNamesItsSecurity() throws Exception {
        assertEquals("VNM", ors.getOrder(placedOrderId()).getString(SecurityID.FIELD));
    }

    @Test
    public void placeMSOrderCarriesItsAllocationGroup() throws Exception {
        Report report = service.executePlaceMSOrder("ACC1", '2', "ATO", "VNM", 10.5, 200);
        assertTrue(report.getStatus());
        Message order = ors.getOrder(report.getMessage());
        // An "ATO" sell of 200 must carry exactly one NoAllocs group, for the order's own account
        // and its full quantity.
        assertEquals(1, order.getGroupCount(NoAllocs.FIELD));
        Group alloc = order.getGroup(1, NoAllocs.FIELD);
        assertEquals("ACC1", alloc.getString(AllocAccount.FIELD));
        assertEquals(200.0, alloc.getDouble(AllocQty.FIELD), 0);
    }

    @Test
    public void cancelPlacedOrder() throws Exception {
        assertTrue(service.executeCancelOrder("ACC1", placedOrderId(), '1', "VNM", 100).getStatus());
    }

    @Test
    public void cancelUnknownOrderGivesTheServersText() throws Exception {
        Report report = service.executeCancelOrder("ACC1", "ORS0-NONE", '1', "VNM", 100);
        assertFalse(report.getStatus());
        assertEquals("Unknown order: ORS0-NONE", report.getMessage());
    }

    @Test
    public void replacePlacedOrder() throws Exception {
        assertTrue(service.executeReplaceOrder("ACC1", placedOrderId(), '1', '2', "VNM", 11.0, 100).getStatus());
    }
}
