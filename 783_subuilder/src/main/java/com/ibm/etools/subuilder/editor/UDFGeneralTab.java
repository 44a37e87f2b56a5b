package com.ibm.etools.subuilder.editor;

/**
 * UDFGeneralTab used to show the UDF general UI page
 * 
 * @see RLRoutineGeneralTab
 * @category object
 *
 */

public class UDFGeneralTab extends RLRoutineGeneralTab {


  //	  -----------------------
  //	 |                       |
  //	 |	 UDFGeneralTab()     |
  // 	 |	 getContentUI()      |
  //	 |                       |
  //	  ---------------------

	/**
	 * UDFGeneralTab Constructor.
	 * 
	 * @param factory
	 * @param editor
	 */	
	
	public UDFGeneralTab(RLRoutineEditWidgetFactory factory, RLEditor editor){
		
        super(factory,editor);		
	}
	
	
	/**
	 * The content UI is created lazily, the first time it is needed, and the same instance is
	 * reused after that, so it is always a UDFGeneralContentUI.
	 */
	public GeneralContentUI getContentUI(){
        
        if (generalContentUI == null)
            generalContentUI = new UDFGeneralContentUI(this);
            
        return this.generalContentUI;
    }

}
