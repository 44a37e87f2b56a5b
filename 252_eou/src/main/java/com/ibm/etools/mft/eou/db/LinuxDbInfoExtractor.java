/*
 * Finds DB2 instances on Linux by running a shell script under the LinuxRunnable base path and
 * turning each non-empty line of its standard output into a Db2InstanceInfo through
 * fromLinuxProfilePath. getDb2Instances builds the list on its first call and caches it, and
 * isDatabaseInstalled reports whether that list has any entries.
 */
package com.ibm.etools.mft.eou.db;

import com.ibm.etools.mft.eou.operations.EouBasicCommand;
import com.ibm.etools.mft.eou.wizards.LinuxRunnable;

import java.io.IOException;
import java.util.ArrayList;

/**
 *
 * This class locates the database
 * instances.
 */

public final class LinuxDbInfoExtractor implements IDbInfoExtractor {

    /**
     * Stays null until the first getDb2Instances call, then holds the list, even an empty one left
     * by a failed script run, so the script is never run twice.
     */
    private ArrayList instances = null;
    String scriptCall = null;

    private LinuxDbInfoExtractor(String scriptCall) {
      this.scriptCall = scriptCall;
    }
    
    public LinuxDbInfoExtractor() {
      try{
        scriptCall = LinuxRunnable.deriveBasePath() + "list-db2-instances.sh";
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
    
    public ArrayList getDb2Instances()
    {
        if (instances == null)
            instances = findDb2Instances();
        return instances;
    }

    private ArrayList findDb2Instances() {
        ArrayList x = new ArrayList();

        EouBasicCommand bc = new EouBasicCommand();

        try {
            String output = bc.batchCommand(scriptCall).stdOut;
            //split on newline
            String[] items = output.split("[\\n\\r\\f]+");
            // The pattern splits on runs of line breaks, so "a\n\nb" gives two items, but output
            // starting with a newline gives an empty first item, which the length check drops.
            for (int i = 0; i < items.length; i++)
            {
                // skip empty entries
                if (items[i].length() > 0)
                {
                    Db2InstanceInfo dbId = Db2InstanceInfo.fromLinuxProfilePath(items[i]);
                    x.add(dbId);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException | com.ibm.etools.mft.eou.operations.EouCommandExecuteException e) {
            e.printStackTrace();
        }

        return x;
    }

    public boolean isDatabaseInstalled() {
        return (getDb2Instances().size() > 0);
    }
    
    public static void main(String[] args)
    {
    	LinuxDbInfoExtractor extractor = new LinuxDbInfoExtractor("/Development/edev/T600_plugins/com.ibm.etools.mft.eou.linux/list-db2-instances.sh");
        System.out.println(extractor.getDb2Instances()); 
    }
    
}
