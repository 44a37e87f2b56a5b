/*
 * View action delegate whose run builds and saves the palette file through a new
 * MFTPaletteGenerator on every call; view initialisation and selection changes are ignored.
 */
package com.ibm.etools.seqflow.editor.internal;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class MFTPaletteGeneratorAction implements IViewActionDelegate{

public MFTPaletteGeneratorAction(){
  super();
}

public void init(IViewPart iViewPart){
}

public void run(IAction action){
  new MFTPaletteGenerator().run();
}

public void selectionChanged(IAction action,ISelection iSelection){
  // do nothing
}
}
