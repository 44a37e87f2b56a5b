/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

public interface EventFactory {
    EventFactory eINSTANCE = new org.eclipse.hyades.logging.events.cbe.impl.EventFactoryImpl();
    AssociatedEvent createAssociatedEvent();
    AssociationEngine createAssociationEngine();
    AvailableSituation createAvailableSituation();
    CommonBaseEvent createCommonBaseEvent();
    ComponentIdentification createComponentIdentification();
    ConfigureSituation createConfigureSituation();
    ConnectSituation createConnectSituation();
    ContextDataElement createContextDataElement();
    CreateSituation createCreateSituation();
    DependencySituation createDependencySituation();
    DestroySituation createDestroySituation();
    ExtendedDataElement createExtendedDataElement();
    FeatureSituation createFeatureSituation();
    MsgCatalogToken createMsgCatalogToken();
    MsgDataElement createMsgDataElement();
    OtherSituation createOtherSituation();
    ReportSituation createReportSituation();
    RequestSituation createRequestSituation();
    Situation createSituation();
    SituationType createSituationType();
    StartSituation createStartSituation();
    StopSituation createStopSituation();
    /** A new globally unique event id. */
    String createGlobalInstanceId();
    /** Whether the factory completes each event it makes, so callers need not complete it. */
    boolean getCompleteEvent();
}
