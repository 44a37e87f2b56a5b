package com.ibm.etools.wdz.uml.rules.zapgdata;

import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.rules.AbstractRuleTreeWrapper;
import com.ibm.etools.wdz.uml.rules.PackageRule;
import com.ibm.etools.wdz.uml.transform.TransformPlugin;
import com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper;
import com.ibm.etools.wdz.uml.transform.preferences.PreferenceConstants;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.util.BidiUtil;
import com.ibm.etools.wdz.uml.util.Debug;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.uml2.uml.Model;

/**
 * Fills in model-wide settings from the root transform parameters.
 */
public class ModelRule extends PackageRule {

    public ModelRule(AbstractRuleTreeWrapper parent) {
        super(parent);
    }

    /*
     * @see AbstractRuleTreeWrapper#processSource(java.lang.Object,
     * java.lang.Object,
     * com.ibm.etools.wdz.uml.transform.WDzTransformContextWrapper)
     */
    @Override
    public Object processSource(Object source, Object targetContainer, WDzTransformContextWrapper context) {

        org.eclipse.uml2.uml.Package umlPkg = (org.eclipse.uml2.uml.Package) source;

        // do nothing if package isn't a Model
        if (!(umlPkg instanceof Model))
            return null;

        Model umlModel = (Model) umlPkg;
        ZapgModel model = context.getModel();

        processModel(model, context.getTransformModel(), umlModel);
        return null;
    }

    /**
     * Process the Model, populating the attributes that are unique to the
     * ZapgModel, including the bidi attributes when the codepage is bidi.
     * 
     * @param model
     *            the AD model
     * @param tpmModel
     *            the TPM model
     * @param umlModel
     *            the Model to be processed
     */
    protected void processModel(ZapgModel model, TransformModel tpmModel, Model umlModel) {
        ModelParms parms = getModelParams(tpmModel, umlModel);
        if (parms != null) {
            model.setDeploymentOptions(parms.getDeploymentOptions());
            // The first four characters of the configured codepage are dropped, so the value must
            // be at least four characters long.
            model.setCodepage(parms.getDeploymentOptions().getMvsDeployment().getCodepage().substring(4));
            model.setGenerateJCL(parms.isGenerateJCL());
            model.setJclPrefix(getJclPrefix(parms, umlModel));
            model.setDb2Version(parms.getDb2Version());

            IPreferencesService pService = Platform.getPreferencesService();
            // The job card comes from the workspace preference, falling back to the plugin
            // default, rather than from the parms.
            String value = pService.getString(TransformPlugin.getPluginId(), "jobCardPref", //$NON-NLS-1$
                    PreferenceConstants.DEFAULT_JOBCARD, null);
            model.getDeploymentOptions().getMvsDeployment().setJclJobCard(value);

            // Process bidi attributes only if codepage is bidi
            if (BidiUtil.isBidiCodepage(model.getCodepage())) {
                model.setDbBidiAttributes(parms.getDbBidiAttributes());
                model.setDbMetadataBidiAttributes(parms.getDbMetadataBidiAttributes());
                model.setHostBidiAttributes(parms.getHostBidiAttributes());
                model.setWebServiceBidiAttributes(parms.getWebServiceBidiAttributes());
            }

        } else {
            // Without parms no JCL is generated, and the deployment options are left unset.
            model.setGenerateJCL(false);
        }
    }

    /**
     * Returns the string to be used as the prefix for the JCL.
     * 
     * @param parms
     *            the user preferences
     * @param umlModel
     *            the root model object
     * @return the JCL prefix
     */
    private static String getJclPrefix(ModelParms parms, Model umlModel) {
        String prefix = parms.getJclPrefix();
        // attempt to read the name from the established parms, the name is
        // trimmed to 4 characters if needed.
        if (prefix == null || prefix.equals("")) { //$NON-NLS-1$
            String umlName = umlModel.getName();
            // A fallback prefix takes up to four characters of the model name, so "Payroll" gives
            // "PAYR" once upper-cased.
            prefix = umlName.length() > 4 ? umlModel.getName().substring(0, 4) : umlName;
        }
        return prefix.toUpperCase();
    }

    private static final ModelParms getModelParams(TransformModel tpmModel, EModelElement e) {
        ModelParms parms = null;
        if (null != tpmModel) {
            try {
                parms = (ModelParms) tpmModel.findTransformParameterFor(
                        "com.ibm.etools.wdz.uml.transform.zapgdata.root", e); //$NON-NLS-1$
            } catch (ClassCastException ce) {
                Debug.trace(ModelRule.class, "ModelRule.getModelParms: not what I expected", ce); //$NON-NLS-1$
            }
        }
        return parms;
    }
}
