       IDENTIFICATION DIVISION.
       PROGRAM-ID. ${filenamebase}.
      * Created ${date} ${time} by ${user}.
       ENVIRONMENT DIVISION.
       DATA DIVISION.
       WORKING-STORAGE SECTION.
       PROCEDURE DIVISION.
           GOBACK.
