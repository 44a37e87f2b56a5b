/*
 * Wraps one ESQL workspace file as report input, supplying its name and its text decoded with the
 * file's own charset. The file is stored through the inherited setIFile, and the text is read
 * lazily and cached after the first successful read.
 */
package com.ibm.etools.msg.reporting.reportunit.esql.input;

import com.ibm.etools.msg.reporting.infrastructure.document.input.provider.DocumentInputBean;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class DocumentInputBeanJava extends DocumentInputBean {

  static final String   COPYRIGHT  = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n (C) Copyright Acme Ltd 2006, 2011."; //$NON-NLS-1$

  /**
   * Stays null until a read succeeds; a failed read leaves it null, so the next getSourceCode call
   * tries again.
   */
  private String sourceCode = null;

  public DocumentInputBeanJava(final IFile esqlFile) {
    super();
    setIFile(esqlFile);
  }

  /**
   * 
   * @return the file name, or null if no file is set
   */
  public String getFileName() {
    String fileName = null;
    if (getIFile() != null) {
      fileName = getIFile().getName();
    }
    return fileName;
  }

  /**
   * 
   * @return esql file contents, or null if they cannot be read.
   */
  public String getSourceCode() {
    if (getIFile() != null && sourceCode == null) {
      InputStream inputStream = null;
      try {
        inputStream = getIFile().getContents();
        byte[] bytes = new byte[inputStream.available()];
        inputStream.read(bytes);
        // Decoded with the charset the workspace reports for the file rather than the platform
        // default.
        sourceCode = new String(bytes, 0, bytes.length, getIFile().getCharset());
      } catch (CoreException exc) {
        // ignore exc
      } catch (IOException exc) {
        // ignore exc
      } finally {
        // The stream is closed whatever the outcome; a failure while closing is ignored and keeps
        // any text already read.
        try {
          if (inputStream != null) {
            inputStream.close();
            inputStream = null;
          }
        } catch (IOException e) {
          // ignore exc
        }
      }
    }
    return this.sourceCode;
  }
}
