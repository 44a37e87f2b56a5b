       IDENTIFICATION DIVISION.
       PROGRAM-ID. ${filenamebase}.
      * DB2 program created ${date} ${time} by ${user}.
       ENVIRONMENT DIVISION.
       DATA DIVISION.
       WORKING-STORAGE SECTION.
           EXEC SQL INCLUDE SQLCA END-EXEC.
       01  WS-COUNT                    PIC S9(9) COMP.
       PROCEDURE DIVISION.
           EXEC SQL SELECT COUNT(*) INTO :WS-COUNT
                    FROM SYSIBM.SYSDUMMY1 END-EXEC
           IF SQLCODE NOT = 0
               DISPLAY 'SQLCODE ' SQLCODE
           END-IF
           GOBACK.
