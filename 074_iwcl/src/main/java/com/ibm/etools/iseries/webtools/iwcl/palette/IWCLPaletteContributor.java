package com.ibm.etools.iseries.webtools.iwcl.palette;

import com.ibm.etools.webedit.editor.palette.HTMLActionContributor;
import com.ibm.etools.webedit.palette.Feedback;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

/**
 * Contributes the IWCL palette actions and feedback to the HTML editor.
 */
public class IWCLPaletteContributor extends HTMLActionContributor {
	public static final String Copyright = "(C) Copyright IBM Corporation 2004. All Rights Reserved."; //$NON-NLS-1$

    /**
     * Holds the palette item ids; each id is the key shared by the class, parameter and feedback
     * maps, so a new item must be added to all of them.
     */
    private static final class IseriesComponent {
        private static final String FORM = "iwcl.form";
        private static final String SIMPLETABLE = "iwcl.simpleTable";
        private static final String WBUTTON = "iwcl.WButton";
        private static final String WCHECKBOX = "iwcl.WCheckBox";
        private static final String WCOMBOBOX = "iwcl.WComboBox";
        private static final String WHYPERLINK = "iwcl.WHyperlink";
        private static final String WIMAGE = "iwcl.WImage";
        private static final String WIMAGEBUTTON = "iwcl.WImageButton";
        private static final String WLABEL = "iwcl.WLabel";
        private static final String WRADIOBUTTONGROUP = "iwcl.WRadioButtonGroup";
        private static final String WSELECTIONBOX = "iwcl.WSelectionBox";
        private static final String WTABLE = "iwcl.WTable";
        private static final String WTEXTAREA = "iwcl.WTextArea";
        private static final String WTEXTENTRY = "iwcl.WTextEntry";
    }
	
	/** Map between the action definition id and the action class name */
	private static Map IWCLmapIDtoClass = new HashMap(20);
	/** Map between the action definition id and it's parameters. */
	private static Map IWCLmapIDtoParams;
	/** Map between the action definition id and the action definition id. */
	private static Map IWCLmapIDtoDefinitionID;
	/** Map between the action definition id and the feedback class name */
	private static Map IWCLmapIDtoFeedback;

	// Static Constructor
	static{
		// Every id maps to the same action class; the parameters below are what tell the items
		// apart.
		IWCLmapIDtoClass.put(IseriesComponent.FORM, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.SIMPLETABLE, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction");
		IWCLmapIDtoClass.put(IseriesComponent.WBUTTON, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WCHECKBOX, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WCOMBOBOX, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WHYPERLINK, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WIMAGE, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction");
		IWCLmapIDtoClass.put(IseriesComponent.WIMAGEBUTTON, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WLABEL, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WRADIOBUTTONGROUP, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WSELECTIONBOX, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WTABLE, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WTEXTAREA, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		IWCLmapIDtoClass.put(IseriesComponent.WTEXTENTRY, "com.ibm.etools.iseries.webtools.iwcl.palette.InsertIWCLAction"); 
		
		
		// Build and store map of definition id's to parameters.
		IWCLmapIDtoParams = new HashMap(20);
		// Each array is passed unchanged to a constructor with exactly three parameters, so its
		// length and order must match that constructor. The null middle entry matches any
		// non-primitive parameter, and the Short matches either a short or a Short parameter.
		IWCLmapIDtoParams.put(IseriesComponent.FORM, new Object[] {"iwcl.insert.form", null ,new Short((short) 0)});
		IWCLmapIDtoParams.put(IseriesComponent.SIMPLETABLE, new Object[] {"iwcl.insert.simpletable", null ,new Short((short) 14)});
		IWCLmapIDtoParams.put(IseriesComponent.WBUTTON, new Object[] {"iwcl.insert.button", null ,new Short((short) 1)});
		IWCLmapIDtoParams.put(IseriesComponent.WCHECKBOX, new Object[] {"iwcl.insert.checkBox", null ,new Short((short) 2)});
		IWCLmapIDtoParams.put(IseriesComponent.WCOMBOBOX, new Object[] {"iwcl.insert.comboxBox", null ,new Short((short) 3)});
		IWCLmapIDtoParams.put(IseriesComponent.WHYPERLINK, new Object[] {"iwcl.insert.hyperlink", null ,new Short((short) 4)});
		IWCLmapIDtoParams.put(IseriesComponent.WIMAGE, new Object[] {"iwcl.insert.image", null ,new Short((short) 5)});
		IWCLmapIDtoParams.put(IseriesComponent.WIMAGEBUTTON, new Object[] {"iwcl.insert.imageButton", null ,new Short((short) 6)});
		IWCLmapIDtoParams.put(IseriesComponent.WLABEL, new Object[] {"iwcl.insert.label", null ,new Short((short) 7)});
		IWCLmapIDtoParams.put(IseriesComponent.WRADIOBUTTONGROUP, new Object[] {"iwcl.insert.radioButtonGroup", null ,new Short((short) 8)});
		IWCLmapIDtoParams.put(IseriesComponent.WSELECTIONBOX, new Object[] {"iwcl.insert.selectionBox", null ,new Short((short) 9)});
		IWCLmapIDtoParams.put(IseriesComponent.WTABLE, new Object[] {"iwcl.insert.tabel", null ,new Short((short) 10)});
		IWCLmapIDtoParams.put(IseriesComponent.WTEXTAREA, new Object[] {"iwcl.insert.textArea", null ,new Short((short) 11)});
		IWCLmapIDtoParams.put(IseriesComponent.WTEXTENTRY, new Object[] {"iwcl.insert.textEntry", null ,new Short((short) 12)});
		
		// Map between the action id and its action definition id
		IWCLmapIDtoDefinitionID = new HashMap(17);
		// Map between the action definition id and any feedback
		IWCLmapIDtoFeedback = new HashMap(20);
		// Null values leave every id with no feedback class, so getFeedback returns null for all
		// of them until a class name is stored here.
		IWCLmapIDtoFeedback.put(IseriesComponent.FORM, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.SIMPLETABLE, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WBUTTON, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WCHECKBOX, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WCOMBOBOX, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WHYPERLINK, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WIMAGE, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WIMAGEBUTTON, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WLABEL, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WRADIOBUTTONGROUP, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WSELECTIONBOX, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WTABLE, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WTEXTAREA, null); 
		IWCLmapIDtoFeedback.put(IseriesComponent.WTEXTENTRY, null); 
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.palette.HTMLActionContributor#getAction(java.lang.String)
	 */
	public IAction getAction(String actionId) {
		IAction action = null;
		// If the action class is stored in the map then create it and return it
		if(IWCLmapIDtoClass != null && actionId != null){
			try {
				// Create the action as an interface and store it on the stack
				String clsTemp = (String)IWCLmapIDtoClass.get(actionId);
				if(clsTemp != null){
					// Throws ClassNotFoundException for an unknown name; the catch below turns
					// that into a null result.
					Class cls = Class.forName(clsTemp);
					if(cls != null){
						Object[] params = (Object[]) IWCLmapIDtoParams.get(actionId);
						if(params != null && params.length > 0){
							// Only public constructors are considered, so the action class needs a
							// public constructor taking these parameters.
							Constructor[] ctrs = cls.getConstructors();
							// Check if the parameter types of each of the constructors match the paramaters.
							Class[] paramTypes;
							if(ctrs != null){
								int loop = ctrs.length;
								for(int i = 0; i < loop; i++){
									// Get the parameter types for the current constructor and check they match.
									paramTypes = ctrs[i].getParameterTypes();
									// Only constructors whose parameter count equals the array
									// length are tried, so a constructor with more or fewer
									// parameters never matches.
									if(paramTypes != null && paramTypes.length == params.length){
										// We have the same number of parameters as types now check them.
										boolean equal = true;
										int index = paramTypes.length;
										for(int j = 0; j < index; j++){
											// A null argument fits any reference type but cannot
											// be passed for a primitive parameter.
											if(params[j] == null){
												// Only valid when not primitive
												if(paramTypes[j].isPrimitive()){
													equal = false;
													break;
												}
											}// check the 2 classes are equal or atleast same primitive.
											else if( (paramTypes[j] == null || !paramTypes[j].equals(params[j].getClass())) && !isSamePrimitiveType(paramTypes[j],params[j].getClass())){
												equal = false;
												break;
											}
										}
										if(equal){
											// The first matching constructor wins, so with
											// overloaded constructors the order from
											// getConstructors decides which one is used.
											action = (IAction) ctrs[i].newInstance(params);
										}
									}
									if(action != null) break;
								}
							}
						}
						// With no parameters or no matching constructor, the public no-argument
						// constructor is used; if there is none, InstantiationException or
						// IllegalAccessException leaves the result null.
						if(action == null) action = (IAction) cls.newInstance();
					}
				}
			} catch (NullPointerException e) {
				// We dont print any stack trace, no action is returned
				action = null;
			} catch (ClassCastException e) {
				// We dont print any stack trace, no action is returned
				action = null;
			} catch (ClassNotFoundException e) {
				// We dont print any stack trace, no action is returned
				action = null;
			} catch (IllegalAccessException e) {
				// We dont print any stack trace, no action is returned
				action = null;
			} catch (InstantiationException e) {
				// We dont print any stack trace, no action is returned
				action = null;
			} catch(InvocationTargetException e){
				// We dont print any stack trace, no action is returned
				action = null;
			}
			
			// We should now try and get the definition id and set it
			if(action != null){
				try{
					// The definition map is never filled here, so this lookup always returns null
					// and no definition id is set.
					String defId = (String) IWCLmapIDtoDefinitionID.get(actionId);
					if(defId != null && defId.length() > 0){
						action.setActionDefinitionId(defId);
					}
				}
				// Catch errors but do nothing as we dont need text id's for things to work
				catch(ClassCastException e){
					// do nothing
				}
			}
		}
	
		return action;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.palette.HTMLActionContributor#getFeedback(java.lang.String)
	 */
	public Feedback getFeedback(String id) {
		Feedback feedback = null;
		// Null or empty ids give no feedback without touching the map.
		if(id != null && id.length() > 0){
			String className = (String)IWCLmapIDtoFeedback.get(id);
			// If the class exists then create and return it
			if(className != null && className.length() > 0){
				try{
					// Any failure to load or create the class, or a class that is not a Feedback,
					// ends in a null result.
					Class cls = Class.forName(className);
					if(cls != null){
						feedback = (Feedback) cls.newInstance();
					}
				}catch(ClassNotFoundException e){
					// we dont print any exception for this at the moment.
					feedback = null;
				}
				catch(InstantiationException e){
					// we dont print any exception for this at the moment.
					feedback = null;
				}
				catch(IllegalAccessException e){
					// we dont print any exception for this at the moment.
					feedback = null;
				}
				catch(ClassCastException e){
					// we dont print any exception for this at the moment.
					feedback = null;
				}
			}
		}
		return feedback;
	}

	/**
	 * Wrapper classes are looked up once on first use and cached across all instances.
	 */
	static Class shortClass = null, booleanClass = null, byteClass = null,
	   integerClass = null, longClass = null, floatClass = null,
	   doubleClass = null, voidClass = null;
	
	/**
	 * Returns true only when primClass is a primitive and c is its wrapper class, e.g. short.class
	 * with Short.class.
	 */
	private boolean isSamePrimitiveType(Class primClass, Class c){
		boolean same = false;
		
		if(primClass != null && c != null && primClass.isPrimitive()){
			if(primClass.equals(short.class)){
				if(shortClass == null) {
   					try{shortClass = Class.forName("java.lang.Short");  //$NON-NLS-1$
				  	}catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			    }
				if(c.equals(shortClass)) return true;
			}
			if(primClass.equals(boolean.class)){
				if(booleanClass == null) {
   					try{booleanClass = Class.forName("java.lang.Boolean");  //$NON-NLS-1$
				  	}catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			    }
				if(c.equals(booleanClass)) return true;
			}
			// A char parameter is compared against Boolean here, so a Character argument never
			// matches a char parameter.
			if(primClass.equals(char.class)){
				if(booleanClass == null) {
   					try{booleanClass = Class.forName("java.lang.Boolean");  //$NON-NLS-1$
				  	}catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			    }
				if(c.equals(booleanClass)) return true;
			}
			if(primClass.equals(byte.class)){
				if(byteClass == null) {
   					try{byteClass = Class.forName("java.lang.Byte");  //$NON-NLS-1$
				  	}catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			    }
				if(c.equals(byteClass)) return true;
			}
			if(primClass.equals(int.class)){
				if(integerClass == null) {
   					try{integerClass = Class.forName("java.lang.Integer");  //$NON-NLS-1$
				  	}catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			    }
				if(c.equals(integerClass)) return true;
			}
			if(primClass.equals(long.class)){
				if(longClass == null) {
   					try{longClass = Class.forName("java.lang.Long");  //$NON-NLS-1$
				  	}catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			    }
				if(c.equals(longClass)) return true;
			}
			if(primClass.equals(float.class)){
				if(floatClass == null) {
   					try{floatClass = Class.forName("java.lang.Float");  //$NON-NLS-1$
				  	}catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			    }
				if(c.equals(floatClass)) return true;
			}
			if(primClass.equals(double.class)){
				if(doubleClass == null) {
   					try{doubleClass = Class.forName("java.lang.Double");  //$NON-NLS-1$
				  	}catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			    }
				if(c.equals(doubleClass)) return true;
			}
			if(primClass.equals(void.class)){
				if(voidClass == null) {
   					try{voidClass = Class.forName("java.lang.Void");  //$NON-NLS-1$
				  	}catch(ClassNotFoundException e) {throw new NoClassDefFoundError(e.getMessage());}
			    }
				if(c.equals(voidClass)) return true;
			}
		}	
		// Every match returns true early, so reaching here always yields false.
		return same;
	}

	/**
	 * @see com.ibm.etools.webedit.editor.palette.HTMLActionContributor#setEditor(org.eclipse.ui.IEditorPart)
	 */
	public void setEditor(IEditorPart editor) {
	}

}
