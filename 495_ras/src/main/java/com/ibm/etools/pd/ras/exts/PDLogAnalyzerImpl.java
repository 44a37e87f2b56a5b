package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.analysis.engine.Directive;
import com.ibm.etools.analysis.engine.Incident;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.actions.analysis.engine.AnalysisEngine;
import com.ibm.etools.pdartifacts.PD_Message;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.waslog.TRCAnalysisEvent;

import java.util.List;

/**
 * This class is the implementation of the optional Log Analyzer extension. It will analyze objects in
 * conjunction with a symptom database and return any relevant information
 */
public class PDLogAnalyzerImpl extends LogAnalyzerImpl
{
    //==============================================================================
    // Constructors
    //==============================================================================
    public PDLogAnalyzerImpl()
    {
        super();
    }

    //==============================================================================
    // Methods
    //==============================================================================
    /**
     * Analyzes a Record/Event
     */
    protected String analyze(TRCAnalysisEvent obj)
    {
        String analysisBuffer = "";

        // get analysis from Message Text
        analysisBuffer = ((PD_Message) obj).getText();

        // clear any previous incidents (fresh analysis)
        List incidents = obj.getDirectives();

        // Existing directives are removed so repeated analysis does not pile up duplicates.
        if (!incidents.isEmpty()) {
            incidents.clear();
        }

        // create a directive for this incident
        // Analyze the resource using the analyzer engine.
        for (int i = 0; i < _analysisEngine.size(); i++) {

            Directive[] directives =
                ((AnalysisEngine) _analysisEngine.get(i)).analyze(
                    new Incident(analysisBuffer));

            for (int j = 0; j < directives.length; j++) {
                TRCDirective trcDirective =
                    RASPlugin
                        .getDefault()
                        .getSymptomDBFactory()
                        .createTRCDirective();
                trcDirective.setDescription(directives[j].getDescription());
                trcDirective.setDirectiveString(
                    directives[j].getDirectiveString());
                incidents.add(trcDirective);
            }
        }

        // Marked analyzed even when no engine returned a directive.
        obj.setIsAnalyzed(true);
        return analysisBuffer;
    }
}
