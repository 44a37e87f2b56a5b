/*
 * Stand-in for Eclipse TPTP's log import wizard extension API (org.eclipse.hyades.logging.parsers.importer),
 * which no registry serves: the importer's handle on a parser. setUserInput
 * takes the user's input table; when a converter command was set (a program turning the log into
 * a readable file), it is run and the table's "file_path" then names its output, newDirectory
 * joined with newFileName.
 */
package org.eclipse.hyades.logging.parsers.importer;

import java.io.File;
import java.util.Hashtable;

public class ParserWrapper {
    /** Id of the plug-in holding the parser and its adapter files. */
    protected String currentPlugin;
    protected String newFileName;
    protected String newDirectory;
    private String[] converterCommand;
    private Hashtable userInput;

    public void setConverterCommand(String command) {
        converterCommand = command == null ? null : new String[] {command};
    }

    public void setConverterCommand(String[] command) {
        converterCommand = command;
    }

    public String[] getConverterCommand() {
        return converterCommand;
    }

    public void setUserInput(Hashtable table) throws Exception {
        userInput = table;
        if (converterCommand != null) {
            Process p = Runtime.getRuntime().exec(converterCommand);
            int exit = p.waitFor();
            if (exit != 0) throw new Exception("Converter failed with exit code " + exit);
            if (newFileName != null) {
                table.put("file_path", new File(newDirectory, newFileName).getPath());
            }
        }
    }

    public Hashtable getUserInput() {
        return userInput;
    }

    public String getCurrentPlugin() {
        return currentPlugin;
    }
}
