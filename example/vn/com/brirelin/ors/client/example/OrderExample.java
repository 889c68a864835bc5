/*
 * Example program, not a test: runs the one job of OrderService named on its command line and prints what comes back.
 * Run from the project's folder, where config/ is; the FIX jobs need the ORS (or its stand-in in stubs/) running.
 */
package vn.com.brirelin.ors.client.example;

import vn.com.brirelin.ors.client.api.OrderService;
import vn.com.brirelin.ors.client.api.OrderServiceImpl;
import vn.com.brirelin.ors.client.api.entity.OrderReport;

public class OrderExample {

    private static final String USAGE = "jobs and their arguments:\n"
            + "  place|placems account side orderType symbol price quantity\n"
            + "  cancel account orderId side symbol quantity\n"
            + "  replace account orderId side ordType symbol price quantity\n"
            + "  reports account\n"
            + "  status orderId";

    public static void main(String[] args) {
        // the FIX session's threads keep the JVM alive: end it here, also when a job fails
        int exitCode = 0;
        try {
            // With no arguments the job is empty and matches no branch, so only the usage is
            // printed and the exit code stays 0.
            String job = args.length > 0 ? args[0] : "";
            OrderService service = new OrderServiceImpl();
            if ("place".equals(job)) {
                // Only the first character of the side is sent. Too few arguments, an empty side
                // or a bad number throws, and the catch below turns that into exit code 1.
                System.out.println(service.executePlaceOrder(args[1], args[2].charAt(0), args[3], args[4],
                        Double.parseDouble(args[5]), Double.parseDouble(args[6])));
            } else if ("placems".equals(job)) {
                System.out.println(service.executePlaceMSOrder(args[1], args[2].charAt(0), args[3], args[4],
                        Double.parseDouble(args[5]), Double.parseDouble(args[6])));
            } else if ("cancel".equals(job)) {
                System.out.println(service.executeCancelOrder(args[1], args[2], args[3].charAt(0), args[4],
                        Double.parseDouble(args[5])));
            } else if ("replace".equals(job)) {
                // Place passes its orderType as a whole string such as "LO", but replace takes
                // ordType as one character.
                System.out.println(service.executeReplaceOrder(args[1], args[2], args[3].charAt(0), args[4].charAt(0), args[5],
                        Double.parseDouble(args[6]), Double.parseDouble(args[7])));
            } else if ("reports".equals(job)) {
                for (OrderReport report : service.getOrderReport(args[1])) {
                    System.out.println(report);
                }
            } else if ("status".equals(job)) {
                System.out.println(service.getLastOrderStatus(args[1]));
            } else {
                System.out.println(USAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exitCode = 1;
        }
        System.exit(exitCode);
    }
}
