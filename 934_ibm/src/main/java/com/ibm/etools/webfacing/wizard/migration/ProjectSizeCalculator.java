/*
 * Counts the regular files under a directory tree by recursive descent into one shared counter,
 * silently skipping any directory that cannot be listed.
 */
package com.ibm.etools.webfacing.wizard.migration;

import java.io.File;

public class ProjectSizeCalculator {
  private String projectDir;
  /**
   * Running total across recursive calls; run never resets it, so a second run adds to the first
   * result.
   */
  private int count;
  
  public ProjectSizeCalculator(String projectDir) {
    this.projectDir = projectDir;
    this.count = 0;
  }
  
  public int run() {
    try {
      processDir(new File(projectDir));
    } catch (Exception e) {}
    return count;
  }
  
  private void processDir(File f) {
    try {
      // listFiles gives null for unreadable paths; the exception is swallowed, so that subtree
      // adds nothing.
      File fileAry[] = f.listFiles();
      for (int i = 0; i < fileAry.length; i++) {
        if (fileAry[i].isDirectory()) {
          processDir(fileAry[i]);
        } else {
          count++;
        }
      }
    } catch (Exception e) {}
  }
  
  public static void main(String args[]) {
    ProjectSizeCalculator psc = new ProjectSizeCalculator("d:\\stars");  //specify directory
    System.out.println(psc.run());
  }
}
