package vn.com.brirelin.ors.client.api.utils;

public class Constant {
    public static final int NUMB_REPORT = 500;
    public static final String BEGINMESS="8=FIX..";
    public static final String SOH="\001";
    public static final String MSGTYPE ="35";
    public static final String EQUAL_CHARACTER ="=";
    //custom fields in key/value pairs
    public static final String MSGID ="4001";
    public static final String TXDATE ="4002";
    public static final String ACCOUNT ="1";
    public static final String DORC ="4003";
    public static final String FIELD ="4004";
    public static final String AMOUNT ="4005";
    public static final String TRANSACTION_TYPE ="4006";
    public static final String TARGETCOMPID ="56";
    public static final String SENDERCOMPID= "49";

    public static final String HEADER="8=FIX.4.4\u00019=";
    public static final String CHECKSUM="10=";
}
