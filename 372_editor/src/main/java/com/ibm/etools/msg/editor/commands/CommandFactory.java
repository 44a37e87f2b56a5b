package com.ibm.etools.msg.editor.commands;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CopyToClipboardCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

import com.ibm.etools.msg.editor.model.DomainModel;

/** Builds the EMF commands the message editors run on their editing domain. */
public class CommandFactory {

    private final EditingDomain fDomain;

    /** Commands are built on the model's editing domain (the model must have been initialised). */
    public CommandFactory(DomainModel domainModel) {
        fDomain = domainModel.getEditingDomain();
    }

    public MSGCompoundCommand createMSGCompoundCmd() {
        return new MSGCompoundCommand(fDomain);
    }

    public PropertiesCommand createPropertiesCmd() {
        return new PropertiesCommand(fDomain);
    }

    public AddChildrenCommand createAddChildrenCmd() {
        return new AddChildrenCommand(fDomain);
    }

    public Command createUnexecutableCmd() {
        return UnexecutableCommand.INSTANCE;
    }

    public Command createSetCmd(Object owner, Object feature, Object value) {
        return SetCommand.create(fDomain, owner, feature, value);
    }

    public Command createAddCmd(Object owner, Object feature, Object value) {
        return value instanceof Collection ? AddCommand.create(fDomain, owner, feature, (Collection) value)
                : AddCommand.create(fDomain, owner, feature, value);
    }

    public Command createAddCmd(Object owner, Object feature, Object value, int index) {
        return AddCommand.create(fDomain, owner, feature, value, index);
    }

    public RemoveCommand createRemoveCmd(EList ownerList, Object value) {
        return new RemoveCommand(fDomain, ownerList, value);
    }

    public RemoveCommand createRemoveCmd(EObject owner, EStructuralFeature feature, Object value) {
        return new RemoveCommand(fDomain, owner, feature, value);
    }

    /** Adds a new child; the child is reported as created so the editor selects it. */
    public AbstractCommand createAddChildCmd(EObject owner, EStructuralFeature feature, Object child) {
        return new AddChildCommand(fDomain, owner, feature, child);
    }

    /** Sets a new contained child; the child is reported as created. */
    public AbstractCommand createSetChildCmd(EObject owner, EStructuralFeature feature, Object child) {
        return new SetChildCommand(fDomain, owner, feature, child);
    }

    public Command createCopyToClipboardCmd(Object source) {
        return CopyToClipboardCommand.create(fDomain, Collections.singleton(source));
    }

    /** Moves source to the end of its list. */
    public Command createReorderCmd(List list, Object source) {
        return new MoveCommand(fDomain, list, source, list, null, 0);
    }

    /** Moves source to just before target in the same list. */
    public Command createReorderBeforeCmd(List list, Object source, Object target) {
        return new MoveCommand(fDomain, list, source, list, target, 0);
    }

    /** Moves source to just after target in the same list. */
    public Command createReorderAfterCmd(List list, Object source, Object target) {
        return new MoveCommand(fDomain, list, source, list, target, 1);
    }

    /** Moves source from its list to the end of targetList. */
    public Command createRemoveAndInsertCmd(List sourceList, Object source, List targetList) {
        return new MoveCommand(fDomain, sourceList, source, targetList, null, 0);
    }

    public Command createRemoveAndInsertBeforeCmd(List sourceList, Object source, List targetList, Object target) {
        return new MoveCommand(fDomain, sourceList, source, targetList, target, 0);
    }

    public Command createRemoveAndInsertAfterCmd(List sourceList, Object source, List targetList, Object target) {
        return new MoveCommand(fDomain, sourceList, source, targetList, target, 1);
    }

    static class AddChildCommand extends AddCommand implements ICreateChildrenCommand {
        AddChildCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object child) {
            super(domain, owner, feature, child);
        }

        public List getNewChildren() {
            return new java.util.ArrayList(getCollection());
        }
    }

    /**
     * Takes an object out of one list and puts it into another (or the same) list: at the end when
     * there is no target, else before (offset 0) or after (offset 1) the target.
     */
    static class MoveCommand extends AbstractOverrideableCommand {
        private final List fSourceList, fTargetList;
        private final Object fSource, fTarget;
        private final int fOffset;
        private int fOldIndex;

        MoveCommand(EditingDomain domain, List sourceList, Object source, List targetList, Object target, int offset) {
            super(domain);
            fSourceList = sourceList;
            fTargetList = targetList;
            fSource = source;
            fTarget = target;
            fOffset = offset;
        }

        protected boolean prepare() {
            return fSourceList.contains(fSource) && fSource != fTarget
                    && (fTarget == null || fTargetList.contains(fTarget));
        }

        public void doExecute() {
            fOldIndex = fSourceList.indexOf(fSource);
            fSourceList.remove(fOldIndex);
            int index = fTarget == null ? fTargetList.size() : fTargetList.indexOf(fTarget) + fOffset;
            fTargetList.add(index, fSource);
        }

        public void doUndo() {
            fTargetList.remove(fSource);
            fSourceList.add(fOldIndex, fSource);
        }

        public void doRedo() {
            doExecute();
        }

        public Collection doGetAffectedObjects() {
            return Collections.singleton(fSource);
        }
    }
}
