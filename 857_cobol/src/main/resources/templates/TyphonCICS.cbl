       IDENTIFICATION DIVISION.
       PROGRAM-ID. ${filenamebase}.
      * TXSeries CICS program created ${date} ${time} by ${user}.
       ENVIRONMENT DIVISION.
       DATA DIVISION.
       WORKING-STORAGE SECTION.
       01  WS-COMMAREA                 PIC X(100).
       LINKAGE SECTION.
       01  DFHCOMMAREA                 PIC X(100).
       PROCEDURE DIVISION.
           IF EIBCALEN > 0
               MOVE DFHCOMMAREA TO WS-COMMAREA
           END-IF
           EXEC CICS RETURN END-EXEC.
