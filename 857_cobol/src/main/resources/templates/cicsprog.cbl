       IDENTIFICATION DIVISION.
       PROGRAM-ID. ${filenamebase}.
      * CICS program created ${date} ${time} by ${user}.
       ENVIRONMENT DIVISION.
       DATA DIVISION.
       WORKING-STORAGE SECTION.
       01  WS-MESSAGE                  PIC X(40)
               VALUE 'HELLO FROM ${filenamebase}'.
       PROCEDURE DIVISION.
           EXEC CICS SEND TEXT FROM(WS-MESSAGE) ERASE END-EXEC
           EXEC CICS RETURN END-EXEC.
