/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.hyades.logging.events.cbe.*;

public class EventFactoryImpl implements EventFactory {
    public AssociatedEvent createAssociatedEvent() { return new AssociatedEventImpl(); }
    public AssociationEngine createAssociationEngine() { return new AssociationEngineImpl(); }
    public AvailableSituation createAvailableSituation() { return new AvailableSituationImpl(); }
    public CommonBaseEvent createCommonBaseEvent() { return new CommonBaseEventImpl(); }
    public ComponentIdentification createComponentIdentification() { return new ComponentIdentificationImpl(); }
    public ConfigureSituation createConfigureSituation() { return new ConfigureSituationImpl(); }
    public ConnectSituation createConnectSituation() { return new ConnectSituationImpl(); }
    public ContextDataElement createContextDataElement() { return new ContextDataElementImpl(); }
    public CreateSituation createCreateSituation() { return new CreateSituationImpl(); }
    public DependencySituation createDependencySituation() { return new DependencySituationImpl(); }
    public DestroySituation createDestroySituation() { return new DestroySituationImpl(); }
    public ExtendedDataElement createExtendedDataElement() { return new ExtendedDataElementImpl(); }
    public FeatureSituation createFeatureSituation() { return new FeatureSituationImpl(); }
    public MsgCatalogToken createMsgCatalogToken() { return new MsgCatalogTokenImpl(); }
    public MsgDataElement createMsgDataElement() { return new MsgDataElementImpl(); }
    public OtherSituation createOtherSituation() { return new OtherSituationImpl(); }
    public ReportSituation createReportSituation() { return new ReportSituationImpl(); }
    public RequestSituation createRequestSituation() { return new RequestSituationImpl(); }
    public Situation createSituation() { return new SituationImpl(); }
    public SituationType createSituationType() { return new SituationTypeImpl(); }
    public StartSituation createStartSituation() { return new StartSituationImpl(); }
    public StopSituation createStopSituation() { return new StopSituationImpl(); }
    public boolean getCompleteEvent() { return false; }
    public String createGlobalInstanceId() { return org.eclipse.hyades.logging.core.Guid.generate(); }
}
