package com.ibm.etools.msg.editor.model;

/** A change of an editor's domain model: an update of the model or a reload from its file. */
public class MSGModelChangeEvent {
    public static final int MODEL_UPDATE = 0;
    public static final int MODEL_RELOAD = 1;
    private final DomainModel fDomainModel;
    private final Object fSource;
    private final int fType;

    public MSGModelChangeEvent(DomainModel source, int type) {
        this(source, source, type);
    }

    /** source: what made the change (the command stack for a command, else the domain model). */
    public MSGModelChangeEvent(DomainModel domainModel, Object source, int type) {
        fDomainModel = domainModel;
        fSource = source;
        fType = type;
    }

    public Object getSource() {
        return fSource;
    }

    public DomainModel getDomainModel() {
        return fDomainModel;
    }

    public boolean isModelUpdateEvent() {
        return fType == MODEL_UPDATE;
    }

    public boolean isModelReloadEvent() {
        return fType == MODEL_RELOAD;
    }
}
