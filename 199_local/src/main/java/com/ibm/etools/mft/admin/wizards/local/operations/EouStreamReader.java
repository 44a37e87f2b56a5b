/*
 * Reads a stream to its end on a separate thread, collecting the bytes and then decoding them into
 * one string. Commands starts one reader per process stream and polls isComplete before calling
 * getText.
 */
package com.ibm.etools.mft.admin.wizards.local.operations;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/* This thread captures the text of a process output stream (stdOut or stdErr) */

public class EouStreamReader extends Thread {

    public static final String copyright =
        "Licensed Material -"
            +" Property of IBM 5724-E11, 5724-E26"
            +" (c)Copyright IBM Corp. 2002, 2003"
            +" - All Rights Reserved."
            +" US Government Users Restricted Rights -"
            +" Use,duplication or disclosure restricted"
            +" by GSA ADP Schedule Contract with IBM Corp.";

    private boolean db2Command;
    private String readData;
    private InputStream instream;
    private boolean complete = false;

    public EouStreamReader(InputStream istream, boolean dB2command) {
        // Buffering keeps the one-byte reads in run from each going to the underlying stream.
        instream = new BufferedInputStream(istream);
        db2Command = dB2command;

        readData = "";
    }

    public void run() {
        try {
            int c = -1;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((c = instream.read()) != -1) {
                bos.write(c);
                Thread.currentThread().yield();
            }
            bos.flush();

            // When db2Command is set the bytes are decoded in the platform default charset;
            // otherwise they are decoded as UTF-8.
            if (db2Command)
            {
                readData = new String(bos.toByteArray());
            } else {
                readData = new String(bos.toByteArray(), "UTF8");
            }

            // Set only after readData holds the full text. If a read throws IOException, complete
            // stays false and readData keeps its starting value.
            complete = true;

        } catch (java.io.IOException ioe) {
        }
        return;

	} // end run
	

    public String getText() {
        return readData;
    }

    public void finalize() throws IOException {
        if (instream != null)
            instream.close();
    }

    public boolean isComplete() {
        return complete;
    }
}
