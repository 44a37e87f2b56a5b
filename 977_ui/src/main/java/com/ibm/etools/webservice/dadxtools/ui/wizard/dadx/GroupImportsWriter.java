/*
 * Builds a small XML imports document that declares a schema import, and writes it to a file, all
 * from the constructor. emitGroupImports fills the StringBuffer through writeln, then saveOutput
 * encodes getResult() as UTF-8 and writes it to the given path.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.dadx;

import com.ibm.etools.webservice.dadxtools.ui.plugin.DadxUIPlugin;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import org.eclipse.core.runtime.IStatus;

/**
 * Writes an imports document referencing the db2WebRowSet schema
 * to the given file, encoded as UTF-8.
 */

public class GroupImportsWriter {

   public static final String copyright="(c) Copyright Example Vendor 2000, 2002."; 
  final String encodingTag="UTF-8";
  final String encodingName="UTF8";
  String fileDoc;
  StringBuffer sb;
  
  /**
   * All the work happens here. The buffer is filled before saveOutput writes it, and getResult
   * still returns the same text afterwards.
   */
  public GroupImportsWriter(String filename) {
    sb = new StringBuffer();
    emitGroupImports();
    saveOutput(filename);    
  }

  public String getResult() { 
    String result = sb.toString();
    return result;
  } 

  /**
   * Any failure, such as a path that cannot be opened, is logged as an error and not thrown, so
   * the constructor returns normally either way.
   */
  private void saveOutput(String filename) {
    try {
       
       FileOutputStream fos = new FileOutputStream(filename);       
       OutputStreamWriter out = new OutputStreamWriter(fos,"UTF8");
         
       out.write(getResult());       
       // The flush pushes the writer's buffered characters into the stream before the stream is
       // closed.
       out.flush();
       fos.close();
       
    } catch (Exception e) {
       DadxUIPlugin.getDefault().writeLog(IStatus.ERROR,0,"Generation exception.."+e,e);
    } 
  }

  private void emitGroupImports() {
     writeln("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
     writeln("<imports xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\"");
     writeln("         xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
     writeln("   <xsd:import namespace=\"http://schemas.ibm.com/services/schemas/db2WebRowSet\"");
     writeln("               schemaLocation=\"http://localhost:9080/services/schemas/db2WebRowSet.xsd\"/>");
      writeln("</imports>");    
  }

  protected void writeln(String txt)
   {
     sb.append(txt);
     sb.append("\n");
   }
   
   protected void write(String txt)
   {
     sb.append(txt);
   }
}
