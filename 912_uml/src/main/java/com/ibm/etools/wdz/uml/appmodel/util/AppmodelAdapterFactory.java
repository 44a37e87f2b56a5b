package com.ibm.etools.wdz.uml.appmodel.util;

import com.ibm.etools.wdz.uml.appmodel.AppModel;
import com.ibm.etools.wdz.uml.appmodel.AppNamedNode;
import com.ibm.etools.wdz.uml.appmodel.AppNode;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.GlobalizedAppNode;
import com.ibm.etools.wdz.uml.appmodel.SourceElement;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlQuery;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;
import com.ibm.etools.wdz.uml.appmodel.WebServiceDefinition;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.etools.wdz.uml.appmodel.AppmodelPackage
 *
 */
public class AppmodelAdapterFactory extends AdapterFactoryImpl {
  /**
   * The cached model package
   */
  protected static AppmodelPackage modelPackage;

  /**
   * Creates an instance of the adapter factory.
   */
  public AppmodelAdapterFactory() {
    // The package is cached once in a static field shared by every factory instance; later
    // constructors leave it as it is.
    if (modelPackage == null) {
      modelPackage = AppmodelPackage.eINSTANCE;
    }
  }

  /**
   * Returns whether this factory is applicable for the type of the object.
   */
  public boolean isFactoryForType(Object object) {
    // The package object itself counts as a supported type, so callers can ask by package as well
    // as by instance.
    if (object == modelPackage) {
      return true;
    }
    if (object instanceof EObject) {
      // Only objects whose class belongs to this exact package match; objects of subclasses
      // defined in other packages do not.
      return ((EObject)object).eClass().getEPackage() == modelPackage;
    }
    return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods.
   */
  protected AppmodelSwitch modelSwitch =
    new AppmodelSwitch() {
      // Each case returns the result of its create method; a null result lets the switch fall
      // through to the supertype cases.
      public Object caseAppNode(AppNode object) {
        return createAppNodeAdapter();
      }
      public Object caseAppNamedNode(AppNamedNode object) {
        return createAppNamedNodeAdapter();
      }
      public Object caseSourceElement(SourceElement object) {
        return createSourceElementAdapter();
      }
      public Object caseAppModel(AppModel object) {
        return createAppModelAdapter();
      }
      public Object caseZapgModel(ZapgModel object) {
        return createZapgModelAdapter();
      }
      public Object caseSqlTable(SqlTable object) {
        return createSqlTableAdapter();
      }
      public Object caseSqlColumn(SqlColumn object) {
        return createSqlColumnAdapter();
      }
      public Object caseSqlQuery(SqlQuery object) {
        return createSqlQueryAdapter();
      }
      public Object caseGlobalizedAppNode(GlobalizedAppNode object) {
        return createGlobalizedAppNodeAdapter();
      }
      public Object caseWebServiceDefinition(WebServiceDefinition object) {
        return createWebServiceDefinitionAdapter();
      }
      // Reached when no more specific case returned an adapter, including for classes outside this
      // package.
      public Object defaultCase(EObject object) {
        return createEObjectAdapter();
      }
    };

  /**
   * Creates an adapter for the <code>target</code>.
   */
  public Adapter createAdapter(Notifier target) {
    // The cast to EObject means a Notifier that is not an EObject throws ClassCastException here.
    return (Adapter)modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.AppNode <em>App Node</em>}'.
   */
  public Adapter createAppNodeAdapter() {
    // Every create method returns null, so by default this factory creates no adapter for any
    // object; subclasses override the ones they need.
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.SourceElement <em>Source Element</em>}'.
   */
  public Adapter createSourceElementAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.AppModel <em>App Model</em>}'.
   */
  public Adapter createAppModelAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.SqlTable <em>Sql Table</em>}'.
   */
  public Adapter createSqlTableAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.AppNamedNode <em>App Named Node</em>}'.
   */
  public Adapter createAppNamedNodeAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.SqlColumn <em>Sql Column</em>}'.
   */
  public Adapter createSqlColumnAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.SqlQuery <em>Sql Query</em>}'.
   */
  public Adapter createSqlQueryAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.GlobalizedAppNode <em>Globalized App Node</em>}'.
   */
  public Adapter createGlobalizedAppNodeAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.WebServiceDefinition <em>Web Service Definition</em>}'.
   */
  public Adapter createWebServiceDefinitionAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link com.ibm.etools.wdz.uml.appmodel.ZapgModel <em>Zapg Model</em>}'.
   */
  public Adapter createZapgModelAdapter() {
    return null;
  }

  /**
   * Creates a new adapter for the default case.
   */
  public Adapter createEObjectAdapter() {
    // Returning null here means objects of no handled type get no adapter either.
    return null;
  }

}
