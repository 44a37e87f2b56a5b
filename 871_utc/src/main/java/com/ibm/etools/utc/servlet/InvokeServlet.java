/*
 * Handles posts from the page where a method's or constructor's parameters are entered, and runs
 * the call when asked. doPost first copies text and drop-down values into the parameter view's
 * form, then applies expand, delete and add actions. Next it parses simple-typed parameters and
 * handles a chosen existing object or constructor for a parameter. When the "invoke" field is
 * present, invoke runs the call under the UTC class loader and stores the outcome as a ResultView.
 * The session's "parameterView" can be swapped to a nested view for a constructor's own arguments,
 * and the model manager's count numbers EJB results.
 */
package com.ibm.etools.utc.servlet;

import com.ibm.etools.utc.ClassModelManager;
import com.ibm.etools.utc.PropertyFormatManager;
import com.ibm.etools.utc.Resource;
import com.ibm.etools.utc.UTC;
import com.ibm.etools.utc.UTCClassLoader;
import com.ibm.etools.utc.form.FormParser;
import com.ibm.etools.utc.form.GenericForm;
import com.ibm.etools.utc.form.IForm;
import com.ibm.etools.utc.form.formactions.AddChildAction;
import com.ibm.etools.utc.form.formactions.DeleteChildAction;
import com.ibm.etools.utc.form.formactions.ExpandChildAction;
import com.ibm.etools.utc.form.formactions.SetValueAction;
import com.ibm.etools.utc.form.visitor.ParameterInfo;
import com.ibm.etools.utc.model.ClassModel;
import com.ibm.etools.utc.model.ConstructorModel;
import com.ibm.etools.utc.model.EJBLocalUtil;
import com.ibm.etools.utc.model.EJBRemoteObjectModel;
import com.ibm.etools.utc.model.IEJBHome;
import com.ibm.etools.utc.model.IEJBObject;
import com.ibm.etools.utc.model.MethodModel;
import com.ibm.etools.utc.model.ObjectModel;
import com.ibm.etools.utc.model.ReflectionObjectModel;
import com.ibm.etools.utc.view.ParameterView;
import com.ibm.etools.utc.view.ReferenceView;
import com.ibm.etools.utc.view.ResultView;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.rmi.PortableRemoteObject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class InvokeServlet extends UTCServlet {

/**
 * Names the two objects this servlet needs before it handles a request: the parameter view and the
 * model manager.
 */
protected String[] getRequiredObjects() {
    return new String[] {"parameterView", "modelManager"};
}

/**
 * Sets a parameter to an object the user already holds; obj is a one-character prefix followed by
 * an index, so "x2" picks entry 2 of the object list. A bad number, an index out of range or a
 * wrong cast is logged, and the parameter is left as it was.
 */
protected void parseObject(HttpServletRequest request, ParameterView parameterView, int paramIndex, String obj) {

    try {
        int index = Integer.parseInt(obj.substring(1));
        // Rebuilds this parameter's candidate lists before they are indexed, so the index refers
        // to the current list for paramIndex.
        parameterView.updateCreators(getModelManager(request), paramIndex);
        ObjectModel model = (ObjectModel)parameterView.getObjectValues().get(index);

        parameterView.setParameter(paramIndex, model);
    } catch (Exception e) {
        logError(e);
    }
}

/**
 * Chooses a constructor to supply a parameter; con uses the same prefix-plus-index form as in
 * parseObject. A no-argument constructor runs at once, while one with arguments gets a nested
 * view.
 */
protected void parseConstructor(HttpServletRequest request, ParameterView parameterView, int paramIndex, String con) {

    try {
        int index = Integer.parseInt(con.substring(1));
        parameterView.updateCreators(getModelManager(request), paramIndex);
        ConstructorModel model = (ConstructorModel)parameterView.getConstructorValues().get(index);
        if (model.getParameterCount() == 0) {
            try {
                Object result = model.newInstance(new Object[0]);
                parameterView.setParameter(paramIndex, new ReflectionObjectModel(result));
            }
            catch (Exception e) {
                // A failing no-argument constructor is only printed, and the parameter stays
                // unset.
                e.printStackTrace();
            }
        } else {
            // The nested view records the parent view and the parameter index; replacing the
            // session's "parameterView" makes the next page ask for this constructor's arguments,
            // and invoke later returns to the parent through getEmbeddedView.
            ParameterView cons = new ParameterView(null, model, paramIndex, parameterView);
            request.getSession().setAttribute("parameterView", cons);
        }
    } catch (Exception e) {
        logError(e);
    }
}

/**
 * Runs the method or constructor only when resultView is null; a view passed in is kept and only
 * tagged with the model. The outcome is stored on the request through setResultView.
 */
protected void invoke(HttpServletRequest request, ParameterView parameterView, ResultView resultView, ObjectModel[] params) {

    int size = params.length;
    ClassModelManager manager = getModelManager(request);

    boolean isEmbeddedConstructor = parameterView.isEmbeddedConstructor();

    if (UTC.isDebugging()) {
        StringBuffer sb = new StringBuffer();
        sb.append("Invoking method or constructor\n");
        sb.append("Parameters: "+size+"\n");
        for (int i = 0; i < size; i++) {
            sb.append("  "+params[i]+"\n");
        }
        UTC.log(sb.toString());
    }

    // Unwraps each ObjectModel to its raw value; null entries stay null in the argument array, and
    // zero parameters give an empty array.
    Object [] parameters = new Object[0];
    if (params != null
        && params.length > 0) {
        parameters = new Object [size];
    
        for (int i = 0; i < size; i++) {
            if (params[i] != null) {
                parameters[i] = params[i].getObject();
            }
        }
    }

    if (resultView == null) {

        // The previous context class loader is saved so the finally block can restore it even when
        // the call throws.
        ClassLoader oldCL = Thread.currentThread().getContextClassLoader();

        try {
            // Invoked code then loads classes through the UTC class loader rather than the
            // servlet's own loader.
            Thread.currentThread().setContextClassLoader(UTCClassLoader.getClassLoader());

            Object val = null;
            if (parameterView.isConstructor()) {
                ConstructorModel model = parameterView.getConstructorModel();
                val = model.newInstance(parameters);
                // For a nested constructor, the new object fills the parent's parameter and the
                // parent view goes back into the session, so the user returns to the outer call's
                // form.
                if (isEmbeddedConstructor) {
                    int paramInd = parameterView.getEmbeddedParameterIndex();
                    ParameterView subView = parameterView.getEmbeddedView();
    
                    // in the parent parameterview, set the parameter to the result
                    subView.setParameter(paramInd, new ReflectionObjectModel(val));
                    request.getSession().setAttribute("parameterView", subView);
    
                }
            } else {
                MethodModel model = parameterView.getMethodModel();
                val = model.invoke(parameterView.getObject(), parameters);
            }

            // A method with no return type gives ResultView(true), and a null value gives
            // ResultView(false); constructors never take the first branch.
            if (!parameterView.isConstructor() && parameterView.getMethodModel().getReturnType() == null) {
                // method is void
                resultView = new ResultView(true);
            } else if (val == null) {
                resultView = new ResultView(false);
            } else {
                ClassLoader cl = UTCClassLoader.getClassLoader();
                Class ejbObjClass = null;
                try {
                    // Checks that the EJB API can be loaded through the UTC loader; if it can't,
                    // ejbObjClass stays null and the remote EJB branch is skipped.
                    ejbObjClass = Class.forName("javax.ejb.EJBObject", true, cl);
                }
                catch (Exception e) {
                };
                    

                if (ejbObjClass != null && val instanceof EJBObject) {
                    EJBMetaData metaData = ((EJBObject) val).getEJBHome().getEJBMetaData();
                    Class remoteInterface = metaData.getRemoteInterfaceClass();
    
                    // Narrows the result to the remote interface named in its home's metadata, and
                    // numbers the model with the manager's count before incrementing it.
                    EJBObject ejb = (EJBObject)PortableRemoteObject.narrow(val, remoteInterface);
                    EJBRemoteObjectModel om = new EJBRemoteObjectModel(ejb, manager.count++);

                    resultView = new ResultView(om);
                }
                else
                        if (UTC.isJ2EE13() && EJBLocalUtil.isLocalEJB(val)) {
                        // Local EJBs are detected only on J2EE 1.3; the count is passed and then
                        // incremented separately, which numbers them the same way as remote ones.
                        ClassModel localModel =
                            EJBLocalUtil.getLocalEJBObjectModel(
                                val,
                                manager.count);
                          manager.count++;
                    resultView = new ResultView(localModel);
                }
                else {
                    ObjectModel om = null;
                    if (parameterView.isConstructor()) {
                        om = new ReflectionObjectModel(val);
                    } else {
                        // For a method, the declared return class is passed along with the value;
                        // for a constructor only the value is used.
                        om = new ReflectionObjectModel(parameterView.getMethodModel().getReturnType().getUnderlyingClass(), val);
                    }
                    resultView = new ResultView(om);
                }
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwraps the reflection wrapper, so the result shows the exception thrown inside the
            // invoked code; any other exception is shown as it is.
            resultView = new ResultView(e.getTargetException());
        } catch (Exception ex) {
            resultView = new ResultView(ex);
        } finally {
            Thread.currentThread().setContextClassLoader(oldCL);
        }
    }

    // Tags the result with the constructor for both nested and plain constructors, and with the
    // class and method otherwise.
    if (isEmbeddedConstructor) {
        resultView.setConstructorModel(parameterView.getConstructorModel());
    } else
        if (parameterView.isConstructor()) {
        resultView.setConstructorModel(parameterView.getConstructorModel());
    } else {
        resultView.setMethodModel(parameterView.getClassModel(), parameterView.getMethodModel());
    }

    setResultView(request, resultView);

    UTC.log("Result: "+resultView);
}

/**
 * Applies typed values to the form, with one rule: when a drop-down holds a chosen object, the
 * matching text input is dropped so that the selection wins.
 */
public void setValues(Properties formValues, IForm form) {

    List list = new ArrayList();
    Iterator iterator = formValues.keySet().iterator();
    while (iterator.hasNext()) {
        list.add(iterator.next());
    }
    List dropDowns = new ArrayList();

    int size = list.size();
    for (int i = 0; i < size-1; i++) {
        for (int j = i+1; j < size; j++) {

            String formString = (String)list.get(i);

            if (formString.startsWith(GenericForm.DROP_DOWN) 
                && formString.endsWith(GenericForm.OBJECT)) {

                
                // Only a value longer than one character counts as a selected object.
                String value = formValues.getProperty(formString);
                if (value != null
                    && value.length() > 1) {

                    try {
                        formString = formString.substring(GenericForm.DROP_DOWN.length());
                        // Strips the drop-down prefix and as many trailing characters as OBJECT
                        // plus VAL, then adds the text-input prefix to build the matching
                        // text-input key; keys too short to cut are ignored.
                        formString = formString.substring(0, formString.length()-(GenericForm.OBJECT+GenericForm.VAL).length());
                        dropDowns.add(GenericForm.TEXT_INPUT+formString);
                    }
                    catch (Exception e) {};
                }
            }
        }
    }

    // text inputs whose drop-down has an object selected are ignored
    for (int i = 0; i < list.size();) {
        // The index advances only when nothing was removed, because a removal shifts the next key
        // into the current slot.
        String formString = (String)list.get(i);
        if (dropDowns.contains(formString)) {
            list.remove(formString);
        }
        else i++;
    }


    iterator = list.iterator();
    while (iterator.hasNext()) {
        String formString = (String)iterator.next();

        // Text-input values are applied only when the rest of the key is a valid form ID, while
        // drop-down values are applied without that check.
        if (formString.startsWith(GenericForm.TEXT_INPUT)) {
            String formid = formString.substring(GenericForm.TEXT_INPUT.length(), formString.length());
            if (GenericForm.isFormID(formid)) {
                form.processAction(new SetValueAction(formValues.getProperty(formString),formid),formid);
            }
        }

        else if (formString.startsWith(GenericForm.DROP_DOWN)) {
        
            String formid = formString.substring(GenericForm.DROP_DOWN.length(), formString.length());

            String value = formValues.getProperty(formString);

            form.processAction(new SetValueAction(value, formid), formid);
        }
    }
}

/**
 * Handles structural form changes in whatever order the Properties enumeration yields: EXPAND
 * carries the ID to expand, and each CHECK_BOX key carries the ID of a child to delete. ADD
 * carries the ID of the node to add to.
 */
public void processActions(Properties formValues, IForm form) {

    // iterate over all of the parameters
    // for each one, determine what action we need to take
    Enumeration strings = formValues.propertyNames();
    while (strings.hasMoreElements()) {

        String formString = (String)strings.nextElement();

        if (formString.equals(GenericForm.EXPAND)) {

            String formid = formValues.getProperty(formString);
            form.processAction(new ExpandChildAction(), formid);
        }

        else if (formString.startsWith(GenericForm.CHECK_BOX)) {
            String formID = formValues.getProperty(formString);
            if (GenericForm.isFormID(formID)) {
                form.processAction(new DeleteChildAction(), formID);
            }
        }

        else if (formString.equals(GenericForm.ADD)) {

            String formid = formValues.getProperty(formString);

            // The child's type comes from the text input for the same form ID; if there is no such
            // field, null is passed on.
            String type = formValues.getProperty(GenericForm.TEXT_INPUT+formid);

            AddChildAction aca = new AddChildAction();
            aca.setChildObject(type);

            form.processAction(aca, formid);

        }
    }
}

/**
 * Registers a new model with the manager and refreshes the reference tree for its kind: EJB homes
 * and objects reset the EJB tree, other object models reset the object tree, and everything else
 * resets the class tree. A null model is ignored, and any Throwable is logged.
 */
public void addObject(ClassModel model, HttpServletRequest request) {

    ClassModelManager manager = getModelManager(request);
    ReferenceView refView = getReferenceView(request);

    try {

        if (model != null) {
            manager.addModel( model);
            if( model instanceof IEJBHome || model instanceof IEJBObject ) {
                refView.resetEJBTree(request, getServletContext());
            }
            else if( model instanceof ObjectModel ) {
                refView.resetObjectTree(request);
            }
            else {
                refView.resetClassTree(request);
            }
        }
    } catch (Throwable t) {
        logError(t);
    }
}

public void doPost(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

    // An invalid session stops here; otherwise the request always ends by forwarding to the
    // details page.
    if (isSessionInvalid(request, response)) return;
    login(request, getServletContext());

    Properties form = parseMultipartForm(request);

    ParameterView parameterView = getParameterView(request);
    IForm iForm = parameterView.getForm();
    // Whether the "invoke" field is present decides if the call runs; parse failures set submit to
    // null to cancel it.
    String submit = form.getProperty("invoke");

    ResultView resultView = null;

    // Holds the 1-based number of the parameter being parsed for the error message; a failure at
    // index 2 reports "3", and a failure before the loop reports an empty string.
    String param = "";
    ObjectModel [] params = parameterView.getParameters();
    int size = params.length;

    try {

        setValues(form,iForm);

        processActions(form,iForm);

        PropertyFormatManager pfm = PropertyFormatManager.getInstance();
        for(int i = 0; i < size; i++) {
            // Only parameters whose class the format manager supports are read from the "param<i>"
            // fields; if a field is missing, the existing entry is kept.
            Class cl = parameterView.getParameter(i).getUnderlyingClass();
            if( pfm.supports( cl ) ) {
                param = i + 1 + "";
                String s = form.getProperty("param"+i);
                if( s != null ) {
                    UTC.log( "param"+i+": "+s );
                    Object o = pfm.parseObject( cl, s );
                    params[i] = new ReflectionObjectModel(o);
                }
            }
        }
    } catch (com.ibm.etools.utc.form.ParseException pe) {
        // A ParseException names the offending parameter itself; any other exception falls back to
        // the number kept in param.
        resultView = new ResultView(Resource.getString("errorCouldNotParseParameter", "'"+pe.getParameter()+"'"));
        UTC.log( "Could not parse parameter" );
        UTC.log( pe );
        submit = null;
        setResultView(request, resultView);
    } catch (Exception e) {
        resultView = new ResultView(Resource.getString("errorCouldNotParseParameter", param+""));
        UTC.log( "Could not parse parameter" );
        UTC.log( e );
        submit = null;
        setResultView(request, resultView);
    }

    // found lets only the first object or constructor choice, across all parameters, be handled
    // per request, and for one index the object is checked before the constructor.
    boolean found = false;
    for (int i = 0; i < size; i++) {

        String object = form.getProperty("object"+i);
        UTC.log("object: "+object );
        if (!found && object != null
            && object.length() > 1) {
            found = true;
            parseObject(request, parameterView, i, object);
        }

        String constr = form.getProperty("constructor"+i);
        UTC.log("constructor: "+constr );
        if (!found && constr != null
            && constr.length() > 1) {
            found = true;
            parseConstructor(request, parameterView, i, constr);
        }
    }

    if (submit != null) {

        // Converts the form tree into ParameterInfo entries; a failure stores the exception as the
        // result and skips invoke.
        FormParser formParser = new FormParser(iForm);

        Vector paramInfos = null;

        boolean paramsOk = true;

        try {
            // get the parameters in objectModel form
            paramInfos = formParser.getParameterObjectModels();

        } catch (Exception e) {
            resultView = new ResultView(e);
            setResultView(request, resultView);
            paramsOk = false;
        }

        if (paramsOk) {

            if( paramInfos != null ) {

                Enumeration e = paramInfos.elements();

                while (e.hasMoreElements()) {
                    ParameterInfo pi = (ParameterInfo)e.nextElement();
                    UTC.log(" parm? "+pi.getParameter()+" "+pi.getObjectModel());
                    // Each entry overwrites the parameter at its index, and entries flagged for
                    // adding are also registered with the model manager.
                    params[pi.getParameter()] = pi.getObjectModel();

                    if (pi.getAddModel()) {
                        addObject(pi.getObjectModel(), request);
                    }
                }
                
            }

            // Reached only when no earlier step failed, so resultView is still null here and
            // invoke performs the call.
            invoke(request, parameterView, resultView, params);
        }
    }

    forward(request, response, "/html/details.jsp");
}
}
