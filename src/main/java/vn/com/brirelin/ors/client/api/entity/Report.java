package vn.com.brirelin.ors.client.api.entity;

import org.apache.log4j.Logger;

import quickfix.FieldNotFound;
import quickfix.Message;

public class Report {

    private static final Logger LOG = Logger.getLogger(Report.class);

    private boolean status;
    private String errorNo;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    public static Report fromFixReport(Message message) {
        LOG.info("Generate report: " + message);
        Report report = new Report();
        try {
            char ordStatus = message.getChar(39);
            String msgType = message.getHeader().getString(35);
            LOG.info("execType" + ordStatus);
            if ("9".equals(msgType) || '8' == ordStatus) {
                report.setStatus(false);
                report.setMessage(message.getString(58));
            }
            else {
                report.setStatus(true);
                report.setMessage(message.getString(37));
            }
            return report;
        } catch (FieldNotFound e) {
            throw new RuntimeException("can not found orderId", e);
        }
    }

    @Override
    public String toString() {
        return "Status: " + status + " Message: " + message;
    }
}
