/*
 * Describes one message map being converted: its base name, the source .msgmap file, and handles
 * for the converted .map file and a backup file in the same folder. Both target handles are chosen
 * once at construction by getUniqueFileHandle, so they do not change if files appear later.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

public class ConversionFileDescriptor {
  
  private String mapName;
  private IFile msgmapFile;
  private IFile convertedFile;
  private IFile backupFile;
  
  public ConversionFileDescriptor(IFile msgmapFile) {
    this.mapName = msgmapFile.getName();
    // Only a trailing ".msgmap" is removed; any other file name is used whole as the base name.
    if (mapName.endsWith(".msgmap")) { //$NON-NLS-1$
      mapName = mapName.substring(0, mapName.length()-".msgmap".length()); //$NON-NLS-1$
    }
    this.msgmapFile = msgmapFile;
    this.convertedFile = getUniqueFileHandle(msgmapFile.getParent(), mapName, ".map"); //$NON-NLS-1$
    backupFile = getUniqueFileHandle(msgmapFile.getParent(), mapName, ".msgmap_backup"); //$NON-NLS-1$
  }
  
  public String getMapName() {
    return mapName;
  }
  
  public IFile getMsgmapFile() {
    return msgmapFile;
  }
  
  public IFile getConvertedFile() {
    return convertedFile;
  }
  
  public IFile getBackupFile() {
    return backupFile;
  }

  public String getBackupFileName() {
    return backupFile.getName();
  }
  
  public String getMsgmapFileName() {
    return msgmapFile.getName();
  }
  
  public String getConvertedFileName() {
    return convertedFile.getName();
  }
  
  public String getMsgmapFileUri() {
    return msgmapFile.getFullPath().toString();
  }
  
  public IProject getProject() {
    return msgmapFile.getProject();
  }
  
  private IFile getUniqueFileHandle(IContainer dir, String baseName, String extension) {
    IFile f = dir.getFile(new Path(baseName+extension));
    // Appends 1, 2, and so on to the base name until a free name is found: with "Order.map" and
    // "Order1.map" present, the handle is "Order2.map". Only a handle is returned; no file is
    // created.
    if (f.exists()) {
      int num = 1;
      do {
        f = dir.getFile(new Path(baseName+(num++)+extension));
      } while (f.exists());
    }
    return f;
  }
  
  /**
   * returns true if the given msgmap was converted to a map with the same name
   */
  public boolean isConvertedMapWithSameName() {
    // False when a numeric suffix was needed, for example when "Order.msgmap" was converted to
    // "Order1.map".
    String originalMsgFileName = msgmapFile.getName();
    if (originalMsgFileName.endsWith(".msgmap")) { //$NON-NLS-1$
      originalMsgFileName = originalMsgFileName.substring(0, originalMsgFileName.length()-".msgmap".length()); //$NON-NLS-1$
    }
    String mapFileName = convertedFile.getName();
    if (mapFileName.endsWith(".map")) { //$NON-NLS-1$
      mapFileName = mapFileName.substring(0, mapFileName.length()-".map".length()); //$NON-NLS-1$
    }
    return originalMsgFileName.equals(mapFileName);
  }
  
  public String getIdealConvertedFileName() {
    // The name the converted map would have without the uniqueness suffix.
    String name = msgmapFile.getName();
    if (name.endsWith(".msgmap")) { //$NON-NLS-1$
      name = name.substring(0, name.length()-".msgmap".length()); //$NON-NLS-1$
    }
    return name + ".map"; //$NON-NLS-1$
  }

}
