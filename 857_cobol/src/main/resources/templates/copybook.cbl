      * Copybook ${filenamebase}, created ${date} by ${user}.
       01  ${filenamebase}-RECORD.
           05  ${filenamebase}-FIELD       PIC X(10).
