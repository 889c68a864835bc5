-- The ORS tables that OrderDao reads: orders as sent (forward) and their execution reports (update).
CREATE TABLE forward (
    "Seq" bigint,
    "Timestamp" timestamp,
    "ClOrdID" text,
    "OrderID" text,
    "ListID" text,
    "OrigClOrdID" text,
    "ExDestination" text,
    "Account" text,
    "AllocInfo" text,
    "Side" text,
    "Symbol" text,
    "OrderQty" text,
    "OrdType" text,
    "TIF" text,
    "Price" text,
    "StopPx" text,
    "OrdStatus" text,
    "Text" text
);

CREATE TABLE update (
    LIKE forward,
    "ExecType" text,
    "LastQty" text,
    "LastPx" text,
    "CumQty" text,
    "LeavesQty" text
);
