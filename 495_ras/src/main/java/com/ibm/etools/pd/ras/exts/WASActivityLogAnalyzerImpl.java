/*
 * Analyzes a log event with the symptom engines in the inherited _analysisEngine list. It joins
 * the entry's trimmed primary and extended messages into one incident text and runs every engine
 * on it. It then replaces the event's directives with the results and marks the event analyzed.
 * The engine list is not checked or rebuilt here, so the method relies on it already being filled.
 */
package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.analysis.engine.Directive;
import com.ibm.etools.analysis.engine.Incident;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.actions.analysis.engine.AnalysisEngine;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.waslog.TRCAnalysisEvent;
import com.ibm.etools.waslog.TRCWASLogEntry;

import java.util.List;

public class WASActivityLogAnalyzerImpl extends LogAnalyzerImpl {

    private final String PRIMARYMESSAGEATTRIBUTE = "PrimaryMessage";//$NON-NLS-1$

    protected String analyze(TRCAnalysisEvent anEvent) {

        // Every event is cast to TRCWASLogEntry, so an analysis event that is not a log entry
        // throws ClassCastException.
        String primMsg = ((TRCWASLogEntry) anEvent).getPrimaryMessage();
        if (primMsg == null) {
            primMsg = "";
        } //$NON-NLS-1$
        String extMsg = ((TRCWASLogEntry) anEvent).getExtendedMessage();
        if (extMsg == null) {
            extMsg = "";
        } //$NON-NLS-1$
        // A null message part counts as empty; " Error A " plus " detail" gives "Error Adetail".
        String incidentText = primMsg.trim() + extMsg.trim();

        List directivesOnAnalysisEvent = anEvent.getDirectives();
        // Old directives are dropped first, so repeating the analysis does not pile up duplicates.
        if (!directivesOnAnalysisEvent.isEmpty())
            directivesOnAnalysisEvent.clear();
        // Use java anaylzer
        for (int i = 0; i < _analysisEngine.size(); i++) {
            Directive[] directives = ((AnalysisEngine) _analysisEngine.get(i)).analyze(new Incident(incidentText));
            for (int j = 0; j < directives.length; j++) {
                TRCDirective directive = RASPlugin.getDefault().getSymptomDBFactory().createTRCDirective();
                directive.setDescription(directives[j].getDescription());
                directive.setDirectiveString(directives[j].getDirectiveString());
                directivesOnAnalysisEvent.add(directive);
            }
        }
        // The event is marked analyzed even when no engine produced a directive or the engine list
        // is empty.
        anEvent.setIsAnalyzed(true);

        return incidentText;

    }
}
