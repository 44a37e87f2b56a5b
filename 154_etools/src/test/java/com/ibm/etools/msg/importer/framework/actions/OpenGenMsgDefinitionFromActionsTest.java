/*
 * Checks that each of eight importer actions builds a GenMsgDefinitionWizard. The test constructs
 * the plug-in and uses reflection to force its static extension provider field to an empty array.
 * It then calls each action's non-public createWizard reflectively and checks that addPages adds
 * no page when no provider exists. The field is set back to null afterwards.
 */
package com.ibm.etools.msg.importer.framework.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.eclipse.jface.wizard.Wizard;
import org.junit.Test;

import com.ibm.etools.msg.importer.framework.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard;

/** Each "create message definition from" action opens the importer wizard; with no importer installed it has no pages. */
public class OpenGenMsgDefinitionFromActionsTest {

    @Test
    public void actionsCreateTheImporterWizard() throws Exception {
        // Creates the display on this thread before any plug-in or wizard code runs.
        org.eclipse.swt.widgets.Display.getDefault();
        // The plug-in is constructed outside any running framework, and the reference is not kept.
        new GenMsgDefinitionPlugin();
        // The field is private, so setAccessible is needed before writing it; the null target in
        // set works because the field is static.
        Field providers = GenMsgDefinitionPlugin.class.getDeclaredField("fExtensionProviders");
        providers.setAccessible(true);
        providers.set(null, new IMsgModelImportWizardProvider[0]);

        com.ibm.etools.msg.coremodel.utilities.ui.actions.AbstractOpenWizardAction[] actions = {
            new OpenGenMsgDefinitionFromCAction(), new OpenGenMsgDefinitionFromCOBOLAction(),
            new OpenGenMsgDefinitionFromCORBAAction(), new OpenGenMsgDefinitionFromIBMSuppliedMessageAction(),
            new OpenGenMsgDefinitionFromSCDLAction(), new OpenGenMsgDefinitionFromWSDLAction(),
            new OpenGenMsgDefinitionFromXMLDTDAction(), new OpenGenMsgDefinitionFromXMLSchemaAction() };
        try {
            for (int i = 0; i < actions.length; i++) {
                Wizard wizard = createWizard(actions[i]);
                assertTrue(wizard instanceof GenMsgDefinitionWizard);
                wizard.addPages();
                assertEquals(0, wizard.getPageCount());
            }
        } finally {
            // The reset sits in finally, so a failed assertion does not leave the empty array in
            // the shared static field.
            providers.set(null, null);
        }
    }

    private static Wizard createWizard(Object action) throws Exception {
        // getDeclaredMethod searches only the action's own class, so each action class has to
        // declare createWizard itself rather than inherit it.
        java.lang.reflect.Method m = action.getClass().getDeclaredMethod("createWizard");
        m.setAccessible(true);
        return (Wizard) m.invoke(action);
    }
}
