package com.ibm.etools.rad.codegen.struts.impl;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.rad.codegen.struts.NTLTGenerator;
import com.ibm.etools.rad.codegen.struts.bld.vaj.ClassBuilder;
import com.ibm.etools.rad.codegen.struts.bld.vaj.MethodBuilder;
import com.ibm.etools.rad.codegen.struts.services.GeneratorUtils;
import com.ibm.etools.rad.codegen.struts.services.TypesMapping;
import com.ibm.etools.rad.common.model.util.ActionUtil;
import com.ibm.etools.rad.common.model.util.ViewUtil;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.BusinessLogicUnit;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.DataView;
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.FormView;
import com.ibm.etools.rad.model.core.PersistentField;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.CompoundVariableGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.DataSourceTypeDescriptorGen;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.gen.RADExpressionGen;
import java.util.List;

/**
 * Emits Java bean code for action return values, compound variables, column
 * conditions and left-hand-side expressions.
 */
public class NTLTJavaBeanGenerator extends NTLTGenerator {
  /**
   * This is the business logic unit used to look up variables by name. It is read here but never
   * assigned in this class.
   */
  private BusinessLogicUnit _bl;
  private String _exprType = null;
  private boolean _constantExpr = false;

  private void handleReturnValue(Action action, MethodBuilder methodBuilder, ClassBuilder classBuilder,
                                 DataSource dataSource) {
    String collectionName = null;
    RADVariable returnedValue = ((ActionGen)action).getReturnedValue();
    // Code is generated whenever the descriptor demands a return value or one is set, even if the
    // variable is neither a DataViewVariable nor a CompoundVariable.
    if (ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor()) || returnedValue != null) {
      boolean isFormView = false;
      if (returnedValue instanceof DataViewVariable) {
        generateCompoundListMember(classBuilder, (DataViewVariable)returnedValue);
        DataView view = ViewUtil.findDataViewVariableReferencingDataView((DataViewVariable)returnedValue);
        if (view != null && view instanceof FormView)
          isFormView = true;
        // The view member and the row counter exist only above version 1 and only for form views.
        // These checks must stay in step with the three version checks below.
        if (getNTLTContext().getVersion() > 1 && isFormView)
          generateViewVarMember(classBuilder, (DataViewVariable)returnedValue);
        collectionName = getNameService().getCollectionName((DataViewVariable)returnedValue);
      } else if (returnedValue instanceof CompoundVariable) {
        generateCompoundListMember(classBuilder, (CompoundVariable)returnedValue);
        collectionName = getNameService().getCollectionName((CompoundVariable)returnedValue);
      }
      String dataAccessBeanVarName = getNameService().getDataAccessBeanVarName(dataSource);
      methodBuilder.__(getNameService().getLowerName(collectionName) + " = new Vector();");
      if (isFormView && getNTLTContext().getVersion() > 1)
        methodBuilder.__(dataAccessBeanVarName + "ReadedRowsNumber = 0;");
      // The generated loop copies every row read by the data access bean into a new data object
      // and appends it to the collection.
      methodBuilder.__("while (" + dataAccessBeanVarName + ".readNextRow()) {");
      String dataObjectClassName = getNameService().getDataObjectClassName(dataSource);
      methodBuilder.__(dataObjectClassName + " targetObject = new " + dataObjectClassName + "();");
      methodBuilder.__("PropertyUtils.copyProperties(targetObject, " + dataAccessBeanVarName + ");");
      methodBuilder.__(getNameService().getLowerName(collectionName) + ".add(targetObject);");
      if (isFormView && getNTLTContext().getVersion() > 1)
        methodBuilder.__(dataAccessBeanVarName + "ReadedRowsNumber++;");
      methodBuilder.__("}");
      if (isFormView && getNTLTContext().getVersion() > 1) {
        // a form view shows the first row read, or an empty object when nothing was read
        String viewVarName = getNameService()
            .getLowerName(GeneratorUtils.validVariable(((DataViewVariable)returnedValue).getName()));
        methodBuilder.__("if (" + dataAccessBeanVarName + "ReadedRowsNumber == 0) {");
        methodBuilder.__(dataObjectClassName + " targetObject = new " + dataObjectClassName + "();");
        methodBuilder.__("PropertyUtils.copyProperties(" + viewVarName + ",targetObject);");
        methodBuilder.__("} else {");
        methodBuilder.__("PropertyUtils.copyProperties(" + viewVarName + ","
            + getNameService().getLowerName(collectionName) + ".elementAt(0));");
        methodBuilder.__("}");
      }
    }
  }

  /**
   * This ensures the receiver's list member exists and returns the lower-case collection name used
   * in generated code.
   */
  private String handleReceiver(Action action, ClassBuilder classBuilder) {
    CompoundVariable receiver = (CompoundVariable)((ActionGen)action).getReciever();
    generateCompoundListMember(classBuilder, receiver);
    String collectionName = getNameService().getCollectionName(receiver);
    return getNameService().getLowerName(collectionName);
  }

  private String handleReturnedValue(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder) {
    CompoundVariable returnedValue = (CompoundVariable)((ActionGen)action).getReturnedValue();
    // When no return value is needed and none is set, null is returned and no collection is
    // initialised.
    if (!ActionUtil.isActionReturnValueMandatory(((ActionGen)action).getActionDescriptor())
        && returnedValue == null)
      return null;
    generateCompoundListMember(classBuilder, returnedValue);
    String collectionName = getNameService().getCollectionName(returnedValue);
    String lowerName = getNameService().getLowerName(collectionName);
    // A fresh Vector replaces any previous contents of the collection before results are added.
    methodBuilder.__(lowerName + " = new Vector();");
    return lowerName;
  }

  private String handleCompoundVariable(ClassBuilder classBuilder, CompoundVariable variable, String feature,
                                        boolean isGetter) {
    StringBuffer buffer = new StringBuffer();
    String collectionName = getNameService().getCollectionName(variable);
    generateCompoundListMember(classBuilder, variable);
    DataSource dataSource = ((DataSourceTypeDescriptorGen)((CompoundVariableGen)variable)
        .getDataSourceTypeDescriptor()).getDataSource();
    String dataObjectClassName = getNameService().getDataObjectClassName(dataSource);
    // The feature "Size()" yields the collection size. Any other feature reads a getter on the
    // element at index 0 of the collection.
    if (!feature.equals("Size()")) {
      List fields = ((DataSourceGen)((DataSourceTypeDescriptorGen)((CompoundVariableGen)variable)
          .getDataSourceTypeDescriptor()).getDataSource()).getFields();
      RADVariable field = null;
      // The loop does not stop at the first match, so if several fields share the name, the last
      // one is used.
      for (int i = 0; i < fields.size(); i++) {
        if (((RADVariable)fields.get(i)).getName().equals(feature))
          field = (RADVariable)fields.get(i);
      }
      String featureName = GeneratorUtils.validVariable(feature);
      buffer.append(" ((" + dataObjectClassName + ")get");
      buffer.append(getNameService().getUpperName(collectionName));
      buffer.append("().elementAt(0)).get");
      buffer.append(getNameService().getUpperName(featureName));
      buffer.append("()");
      // The feature's type is recorded so that handlelValExpression can choose a conversion.
      this._exprType = GeneratorUtils.findType(field, getModelService());
      String type = GeneratorUtils.findType(field, getModelService());
      // Numeric values read as a getter get a further unwrapping call appended, as mapped by
      // TypesMapping.
      if (GeneratorUtils.numericType(type) && isGetter)
        buffer.append("." + TypesMapping.getGetterForJava(type));
    } else {
      buffer.append("get");
      buffer.append(getNameService().getUpperName(collectionName));
      buffer.append("().size()");
    }
    return buffer.toString();
  }

  private void handleInformativeReturnValue(MethodBuilder methodBuilder, RADVariable variable, String beanName,
                                            Action action, String arguments) {
    String actionName = ((RADEntityGen)((ActionGen)action).getActionDescriptor()).getName();
    String variableName = GeneratorUtils.validVariable(((RADEntityGen)variable).getName());
    String type = GeneratorUtils.findType(variable, getModelService());
    // An Integer result is passed straight to the setter. Any other type is rebuilt from the
    // result's toString() through that type's String constructor.
    if (type.equals("Integer"))
      methodBuilder.__("set" + getNameService().getUpperName(variableName) + "(" + beanName + ".execute"
          + GeneratorUtils.removeBlanks(actionName) + "For" + ((RefBaseObject)action).refID() + "(" + arguments
          + "));");
    else
      methodBuilder.__("set" + getNameService().getUpperName(variableName) + "(new " + type + "(" + beanName
          + ".execute" + GeneratorUtils.removeBlanks(actionName) + "For" + ((RefBaseObject)action).refID() + "("
          + arguments + ").toString()));");
  }

  private void handleNoInformativeReturnValue(MethodBuilder methodBuilder, RADVariable variable, String beanName,
                                              Action action, String arguments) {
    String actionName = ((RADEntityGen)((ActionGen)action).getActionDescriptor()).getName();
    // The execute method name is "execute", then the action descriptor name with blanks removed,
    // then "For" and the action's refID.
    methodBuilder.__(beanName + ".execute" + GeneratorUtils.removeBlanks(actionName) + "For"
        + ((RefBaseObject)action).refID() + "(" + arguments + ");");
  }

  /**
   * This builds the opening of an if statement that matches a "dataObject" against every parameter
   * of the action.
   */
  protected String createColumnCondition(ClassBuilder classBuilder, EList parameters) {
    StringBuffer tmpCondition = new StringBuffer();
    tmpCondition.append("if (");

    for (int j = 0; j < ((List)parameters).size(); j++) {
      RADExpressionGen expGen = (RADExpression)((ActionParameter)((List)parameters).get(j)).getParameter();
      // A persistent-field parameter is compared with the bean's own getter of the same name.
      if (expGen instanceof PersistentField) {
        generateMember(classBuilder, (PersistentField)expGen, "InteractionUnit");
        String parameterName = GeneratorUtils.validVariable(((RADVariable)expGen).getName());

        // Only conditions after the first are joined with "&&", so the generated "if (" is never
        // followed by a leading operator.
        if (j > 0)
          tmpCondition.append("&& dataObject.get"+
                              getNameService().getUpperName(parameterName)+"().equals(get"+
                              getNameService().getUpperName(parameterName)+
                              "())");
        else
          tmpCondition.append("dataObject.get"+
                              getNameService().getUpperName(parameterName)+
                              "().equals(get"+
                              getNameService().getUpperName(parameterName)+
                              "())");
      } else {
        String expression = expGen.getExpression();
        int index_tmp = expression.indexOf("=");
        // The variable name is taken from between the first character and the character just
        // before "=". For example, "[amount]=5" has "=" at index 8, so substring(1, 7) gives
        // "amount".
        RADVariable radVariable = this.findVar(expression.substring(1, index_tmp - 1));
        generateMember(classBuilder, radVariable, "InteractionUnit");
        String parameterName = GeneratorUtils.validVariable(((RADEntityGen)radVariable).getName());
        // Everything after "=" is the value that the column is compared with.
        String expName = expression.substring(index_tmp + 1);
        // A "~" marks a value that must be built as a Java expression. Without one, the text is
        // compared as a quoted string literal.
        if (expName.indexOf("~") != -1) {
          String varVal = createExpressionVersion2(classBuilder, _bl, expName, false,
                                                   false);
          if (j > 0)
            tmpCondition.append("&& dataObject.get" +
                                getNameService().getUpperName(parameterName) + "().equals(" +
                                varVal +
                                ")");
          else
            tmpCondition.append("dataObject.get" +
                                getNameService().getUpperName(parameterName) + "().equals(" +
                                varVal +
                                ")");
        } else {
          if (j > 0)
            tmpCondition.append("&& dataObject.get"+
                                getNameService().getUpperName(parameterName)+
                                "().equals(\"" + expName + "\")");
          else
            tmpCondition.append("dataObject.get"+
                                getNameService().getUpperName(parameterName)+
                                "().equals(\"" + expName + "\")");
        }
      }
    }
    // With no parameters the result is "if () {".
    tmpCondition.append(") {");
    return tmpCondition.toString();
  }

  protected void handlelValExpression(Action action, ClassBuilder classBuilder, MethodBuilder methodBuilder,
                                      BusinessLogicUnit dialog, String lValue){

    // The second action parameter (index 1) holds the right-hand expression that is assigned to
    // the left value.
    RADExpressionGen parameterGen = (RADExpression)((ActionParameter)((List)((ActionGen)action).getParameters())
        .get(1)).getParameter();

    // Both fields are cleared before any expression is built. createExpressionVersion2 may record
    // the expression's type in _exprType, so a value left over from an earlier call would pick the
    // wrong conversion below.
    this._exprType = null;
    this._constantExpr = false;

    // the kind of the left value is given in brackets: DS, V or T
    int index_tmp = lValue.indexOf("[");
    // The left value has the form "[kind]rest", where kind is DS, V or T, and the search for "]"
    // starts at the "[". For example, "[V]myView.amount" gives the kind "V" and the rest
    // "myView.amount".
    int index_tmp_2 = lValue.indexOf("]", index_tmp);
    String an = lValue.substring(index_tmp+1, index_tmp_2);

    if (an.equals("DS"))
      this.handlelValVariable(action, classBuilder, methodBuilder, dialog,
          this.findDataSourceVarVersion2(lValue.substring(index_tmp_2+1)));
    if (an.equals("V")){
      RADVariable radVariable = this.findViewVarVersion2(lValue.substring(index_tmp_2+1));
      String viewVarName = GeneratorUtils.validVariable(((RADEntityGen)radVariable).getName());
      // A "." after the view name means a single column of the view is assigned. Without it, the
      // whole variable is handled by handlelValVariable.
      int index_tmp_3 = lValue.substring(index_tmp_2+1).indexOf(".");
      if (index_tmp_3 != -1)
      {
        this.generateViewVarMember(classBuilder, (DataViewVariable)radVariable);
        DataView myFormView = ViewUtil.findDataViewVariableReferencingDataView((DataViewVariable)radVariable);
        // The column setter is emitted only when the view is a FormView. For any other view
        // nothing is written, though the view member has already been generated.
        if (myFormView != null && myFormView instanceof FormView){
          String expression = this.createExpressionVersion2(classBuilder, dialog, parameterGen.getExpression(), true, false);
          String columnName = lValue.substring(index_tmp_2+1).substring(index_tmp_3+1);
          String type = GeneratorUtils.findType(getModelService()
              .findFieldFromView((DataViewVariable)radVariable, columnName), getModelService());
          String conversionFunction = getNameService().getUpperName(GeneratorUtils.validVariable(columnName));
          // If the expression type is unknown, the value is wrapped in "new <type>(...)".
          // java.sql.Date, Time and Timestamp have no such wrapping here and are passed as they
          // are.
          if (this._exprType == null){
            if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(new "+ type + "(" + expression + "));");
            else
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(" + expression + ");");
          }
          else
          if (!type.equals(this._exprType)){
            if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(new "+ type + "(" + expression + "));");
            else
            if (this._exprType.equals("String"))
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(" + type + ".valueOf(" + expression + "));");
            else
              methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(" + type + ".valueOf(new String(" + expression + ")));");
          }
          else
          if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
            methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(new "+ type + "(" + expression + "));");
          else
            methodBuilder.__("get"+ viewVarName + "().set"+ conversionFunction +"(" + expression + ");");
        }
      }
      else
        this.handlelValVariable(action, classBuilder, methodBuilder, dialog, radVariable);
    }
    if (an.equals("T")) {
      String substring = lValue.substring(index_tmp_2 + 1);

      int index_tmp_3 = substring.indexOf(".");
      // "[T]var.column" writes to the first element of the variable's collection. For example,
      // "orders.total" gives the variable "orders" and the column "total".
      if (index_tmp_3 != -1) {
        String variableTMP = substring.substring(0, index_tmp_3);
        RADVariable radVariable = getModelService().findVarWithName(variableTMP, this._bl);
        generateCompoundListMember(classBuilder, (DataViewVariable)radVariable);
        String collName = getNameService().getCollectionName((DataViewVariable)radVariable);
        String expression = this.createExpressionVersion2(classBuilder, dialog, parameterGen.getExpression(), true, false);
        DataSource tmp = ((DataSourceTypeDescriptorGen)((CompoundVariable)radVariable).getDataSourceTypeDescriptor()).getDataSource();
        String comName = getNameService().getDataObjectClassName(tmp);

        String columnName = substring.substring(index_tmp_3+1);
        String type = GeneratorUtils.findType(getModelService()
            .findFieldFromView((CompoundVariable)radVariable, columnName), getModelService());
        String setterName = getNameService().getUpperName(GeneratorUtils.validVariable(columnName));
        // The same conversion rules apply as for the view case above, applied to the setter of
        // element 0.
        if (this._exprType == null){
          if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(new " + type + "(" + expression + "));");
          else
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(" + expression + ");");
        }
        else
        if (!type.equals(this._exprType)){
          if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(new " + type + "(" + expression + "));");
          else
          if (this._exprType.equals("String"))
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(" + type + ".valueOf(" + expression + "));");
          else
            methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(" + type + ".valueOf(new String(" + expression + ")));");
        }
        else
        if (!type.equals("java.sql.Date") && !type.equals("java.sql.Time") && !type.equals("java.sql.Timestamp"))
          methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(new " + type + "(" + expression + "));");
        else
          methodBuilder.__("((" + comName + ")" + collName + ".getElementAt(0)).set" + setterName + "(" + expression + ");");
      } else
        this.handlelValVariable(action, classBuilder, methodBuilder, dialog, getModelService().findVarWithName(substring, this._bl));
    }
  }

}
