/*
 * Basics page for a message tag. It replaces the size group with a separator and a wrapped
 * descriptive label, and gives the value field its own caption.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class OutputMessageBasicsPage extends BasicsPage{
	
	protected static final String OUTPUTVALUE = ResourceHandler.getString("UI_PROPPAGE_Output_Basics_Value_1");

	public OutputMessageBasicsPage(){
		super();
	}
	
   protected void createGroupSize() {
   	
   	String OUTPUTMESSAGE_HAPPYTEXT_SEPARATOR = ResourceHandler.getString("UI_PROPPAGE_OutputMessage_Basics_HappyText_1");
   	createSeparator();
   	Composite area = createArea(1,4);
   	createLabelArea(area, OUTPUTMESSAGE_HAPPYTEXT_SEPARATOR, 0, null);
   	
   }
   
   /**
    * Returns null when parent is null. With no layout given, the label's line count is the text
    * length divided by 30, at least 1. Its width is the full text width divided by that count. For
    * example, 90 characters give 3 lines, each a third of the text width, plus verticalSpan extra
    * lines, each as tall as an X.
    */
   private Label createLabelArea(Composite parent, String text, int verticalSpan, GridData layout){
   	if(parent == null)
   		return null;
   	int sliceSize = 30;
   	int heightSize = text.length()/sliceSize > 1 ? text.length()/sliceSize : 1;
   	if(layout == null){	
			layout = new GridData();
			layout.grabExcessHorizontalSpace = true;
			layout.grabExcessVerticalSpace = false;
			layout.horizontalAlignment = GridData.FILL;
			layout.verticalAlignment = GridData.BEGINNING; 
			layout.widthHint = PartsUtil.getTextExtent(parent, text).x/heightSize;
			layout.heightHint = (verticalSpan + heightSize) * PartsUtil.getTextExtent(parent, "X").y;
   	}
   	return PartsUtil.createLabel(parent, text, SWT.WRAP, layout);
   }

   protected String getValueLabel() {
      return OUTPUTVALUE; 
   }
}
