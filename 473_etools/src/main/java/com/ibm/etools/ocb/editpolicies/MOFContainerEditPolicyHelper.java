/*
 * Builds model commands for a container whose children live in one structural feature of a
 * RefObject, chosen by the subclass through getFeature. Create commands insert children into that
 * feature before a given sibling, and delete-dependant commands remove them; both return null for
 * an empty list. Creation is also refused with null as soon as one child fails its default node
 * factory check or the subclass's isValidChild. getModelChildren and isStructureUpdate read the
 * same feature, so listed children and structure changes stay tied to it.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.emf.commands.ApplyAttributeSettingCommand;
import com.ibm.etools.gef.emf.commands.CancelAttributeSettingCommand;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.model.VCEDefaultNodeFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MOFContainerEditPolicyHelper
    extends AbstractContainerEditPolicyHelper {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";

    /**
     * A List value contributes all its elements and any other non-null value contributes itself;
     * null adds nothing. A single-valued feature holding X gives [X], and a many-valued one
     * holding [A, B] gives [A, B].
     */
    protected void addModelChildren(
        RefObject temp,
        RefStructuralFeature feature,
        List list) {
        Object oChildren = temp.refValue(feature);
        if (oChildren instanceof List) {
            list.addAll((List) oChildren);

        } else if (oChildren != null) {
            list.add(oChildren);

        }
    }

    protected Command createCreateCommand(
        RefObject target,
        List children,
        RefObject after) {
        // Uses the subclass's feature as the one to insert into.
        return createCreateCommand(target, children, after, getFeature());
    }

    protected Command createCreateCommand(
        RefObject target,
        List children,
        RefObject after,
        RefStructuralFeature feature) {
        // No command at all, rather than an empty one, for an empty list.
        if (children.isEmpty()) {
            return null;
        }

        // No command unless every child may be placed in the target
        Iterator iter = children.iterator();
        while (iter.hasNext()) {

            // Every child must be a RefObject, or the cast throws ClassCastException.
            RefObject child = (RefObject) iter.next();
            // Returns on the first rejected child, so all children go in or none do: for [A, B]
            // where only B fails, the result is null even though A passes.
            if (!VCEDefaultNodeFactory
                .getDefaultNodeFor(child)
                .isParentAllowed(child, target)
                || !isValidChild(child, target, feature)) {
                return null;
            }
        }

        ApplyAttributeSettingCommand cmd =
            new ApplyAttributeSettingCommand("Create_part_command");
        cmd.setTarget(target);
        cmd.setAttribute(feature);
        // The children are inserted before after; the same children list is passed to the command
        // as the values.
        cmd.setInsertBeforeValue(after);
        cmd.setAttributeSettingValues(children);
        return cmd;
    }

    protected Command createDeleteDependantCommand(
        RefObject target,
        List children) {
        return createDeleteDependantCommand(target, children, getFeature());
    }

    protected Command createDeleteDependantCommand(
        RefObject target,
        List children,
        RefStructuralFeature feature) {
        // Unlike creation, no per-child check is made; only an empty list yields null.
        if (children.isEmpty()) {
            return null;
        }
        CancelAttributeSettingCommand cmd =
            new CancelAttributeSettingCommand(
                OCBNls.RESBUNDLE.getString("Delete_part_command"));
        cmd.setTarget(target);
        cmd.setAttribute(feature);
        cmd.setAttributeSettingValues(children);
        return cmd;
    }

    protected abstract RefStructuralFeature getFeature();

    /**
     * A new ArrayList is built on each call, so changing the returned list leaves the model's own
     * list untouched.
     */
    public List getModelChildren(RefObject temp) {
        List list = new ArrayList();
        addModelChildren(temp, getFeature(), list);
        return list;
    }

    /**
     * Only identity with the children feature counts; the model argument is not consulted.
     */
    public boolean isStructureUpdate(RefObject model, RefStructuralFeature m) {
        return getFeature() == m;
    }

    /**
     * Checked during creation after the default node factory check; false for any one child blocks
     * the whole creation.
     */
    protected abstract boolean isValidChild(
        Object child,
        RefObject target,
        RefStructuralFeature feature);

}
