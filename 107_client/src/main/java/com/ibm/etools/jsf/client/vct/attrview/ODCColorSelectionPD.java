/*
 * Wraps a ColorPart so that it meets the ODCColorSelection contract. create builds an optional
 * label and a canvas holding the part, so it must be called before any other method. Listeners and
 * widget data all go to the part's combo control. setText builds a ColorData from the string and
 * makes sure the shared ColorCollector has data before passing the value to the part.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.support.attrview.AttributeCollector;
import com.ibm.etools.jsf.support.attrview.ColorCollector;
import com.ibm.etools.jsf.support.attrview.data.ColorData;
import com.ibm.etools.webedit.editor.internal.proppage.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueListener;
import com.ibm.etools.jsf.support.attrview.parts.ColorPart;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.Node;

/**
 * 	ODCColorSelection implementation backed by a ColorPart.
 */
public class ODCColorSelectionPD implements ODCColorSelection {

	ColorPart fColorPart; 
	
	private Map fDataMap = null;
	
	private Node node = null;
	
	private String title;
	  
public void create(Composite parent, String t) { 
	
	// With a title, the label plus the two-column canvas fills three grid columns. Without one,
	// only the canvas is added.
	if (t != null){
		Label lbl = new Label(parent, SWT.NONE); 
		lbl.setText(t); 
	}
	
	title = t;
	
	Canvas canvas = new Canvas(parent, SWT.NONE);
	FillLayout flayout = new FillLayout(); 
	canvas.setLayout(flayout); 
	GridData gdata = new GridData(GridData.FILL_HORIZONTAL); 
	gdata.grabExcessHorizontalSpace = true; 
	gdata.horizontalSpan = 2; 
	canvas.setLayoutData(gdata); 
	
	fColorPart = new ColorPart(canvas, null);
	fColorPart.setInvalid (false);
	fColorPart.setValid (true);
		
	fDataMap = new HashMap();
	
}
	  
public void addSelectionListener(SelectionListener listener) {
  fColorPart.getComboControl().addSelectionListener(listener);
}

public void addKeyListener(KeyListener listener) {
  fColorPart.getComboControl().addKeyListener(listener);
}

public void addFocusListener(FocusListener listener) {
  fColorPart.getComboControl().addFocusListener(listener);
}

public String getText() {
	// A null value from the part comes back as an empty string.
	if (fColorPart.getValue() != null){
		return fColorPart.getValue();
	}
	return "";
}
	  
  /**
   * Only affects the color part, not the combo itself.
   */
  public void setText (String color) {
	  
	  try{
			ColorData colorData = new ColorData("");
	
			colorData.setValue(color);
			
			// The button text is reset to the create title on every call, and that title can be
			// null.
			fColorPart.getButtonControl().setText(title);
			
			AttributeCollector cCollector = ColorCollector.getInstance();
			
			// The collector is a shared instance and collects only while its table is null, using
			// the node from setNode. So setNode should precede the first setText.
			if (cCollector.getDataTable() == null){
				cCollector.collect (new NodeListImpl(node));
			}
			
			
			fColorPart.update(colorData);
		}catch (Exception e){
			e.printStackTrace();
		}

  }

  public void setNode (Node n){
	  
	  node = n;
	  
  }
  
	/**
	 * The data is stored on the combo widget through SWT Widget data, so getData reads back the
	 * same entries.
	 */
	public void setData(String key, Object obj) {
		((Widget)fColorPart.getComboControl()).setData(key,obj);
	}
	
	public void setData(Object obj) {
		((Widget)fColorPart.getComboControl()).setData(obj);
	}
	
	public Object getData(String key) {
		return ((Widget)fColorPart.getComboControl()).getData(key);
	}
	   
	public Object getData() {
		return ((Widget)fColorPart.getComboControl()).getData();
	}

	public PropertyValueListener setValueListener(PropertyValueListener l) {
		return fColorPart.setValueListener(l);
	}

}
