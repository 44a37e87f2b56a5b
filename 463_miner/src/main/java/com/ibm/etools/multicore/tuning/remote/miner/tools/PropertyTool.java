package com.ibm.etools.multicore.tuning.remote.miner.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A simple tool to dump Java system properties.  Takes optional args,
 * that are interpreted as Java system property keys.  If set, those
 * properties will be dumped.  Otherwise, all system properties will be
 * dumped.
 */
public class PropertyTool {
    public static void main(String[] args) throws IOException {
        propertyTool(System.out, args);
    }
    
    static void propertyTool(OutputStream out, String[] args)
            throws IOException 
            {
        // Either a filtered copy of selected keys or the live system property set, written out in
        // one format either way.
        Properties props;
        if (args.length != 0) {
            // Just dump the specified properties.
            props = new Properties();
            for (String key : args) {
                String value = System.getProperty(key);
                // Keys with no value are skipped, so asking only for unset keys stores just the
                // header.
                if (value != null)
                    props.setProperty(key, value);
            }
        } else {
            // No properties specified.  Dump 'em all.
            props = System.getProperties();
        }

        props.store(out, null);
        out.flush();
            }
}
