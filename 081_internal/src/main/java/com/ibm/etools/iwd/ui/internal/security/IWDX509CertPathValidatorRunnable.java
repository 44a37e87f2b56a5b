package com.ibm.etools.iwd.ui.internal.security;

import com.ibm.etools.iwd.core.internal.security.IWDX509CertPathValidatorResult;
import com.ibm.etools.iwd.core.internal.security.IWDX509CertPathValidatorResult.Status;
import com.ibm.etools.iwd.ui.internal.debug.UILogger;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;

import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens the certification path validation dialog and records the
 * user's decision as a validation result.
 * <p>
 * @see IWDX509CertPathValidatorDialog
 */
public class IWDX509CertPathValidatorRunnable implements Runnable {
    
    /**
     * The display.
     */
    private Display display_;
    
    /**
     * The certification path to validate.
     */
    private CertPath certPath_;
    
    /**
     * The index of the certificate within the certification path
     * on which to focus attention.
     */
    private int index_;
    
    /**
     * Optional cause message that can be used to provide more
     * information about the cause of the certification path validation
     * failure.
     */
    private String causeMessage_;
    
    /**
     * Optional cause throwable that can be used to provide more
     * information about the cause of the certification path validation
     * failure.
     */
    private Throwable causeThrowable_;
    
    /**
     * The validation result.
     */
    private IWDX509CertPathValidatorResult result_;
    
    /**
     * Constructor for IWDX509CertPathValidatorRunnable.
     * <p>
     * @param display The display.
     * <p>
     * @param certPath The certification path to validate.
     * <p>
     * @param index The index of the certificate within the
     * certification path on which to focus attention.
     * <p>
     * @param causeMessage Optional cause message that can be used to
     * provide more information about the cause of the certification
     * path validation failure.
     * <p>
     * @param causeThrowable Optional cause throwable that can be used
     * to provide more information about the cause of the certification
     * path validation failure.
     */
    public IWDX509CertPathValidatorRunnable(
                               Display display,
                               CertPath certPath,
                               int index,
                               String causeMessage,
                               Throwable causeThrowable) {
        super();
        display_ = display;
        certPath_ = certPath;
        index_ = index;
        causeMessage_ = causeMessage;
        causeThrowable_ = causeThrowable;
    }
    
    /**
     * Runs the runnable.
     * <p>
     * This method conforms to the Runnable interface.
     * @see java.lang.Runnable
     */
    @Override
    public void run() {
        // The constructor only stores its arguments, so all checks and failures happen here at run
        // time.
        try {
            if (UITracer.getDefault().InformationTracingEnabled) {
                UITracer.getDefault().traceMethod(
                               1,
                               "IWDX509CertPathValidatorRunnable",
                               "run",
                               new StringBuilder("display_=[").
                                       append(display_).
                                       append("] certPath_=[").
                                       append(certPath_).
                                       append("] index_=[").
                                       append(index_).
                                       append("] causeMessage_=[").
                                       append(causeMessage_).
                                       append("] causeThrowable_=[").
                                       append(causeThrowable_).
                                       append("]").
                                       toString());
            }
            // The shell is created on display_, so run must execute on that display's UI thread,
            // for example through Display.syncExec.
            Shell shell = new Shell(display_);
            IWDX509CertPathValidatorDialog dialog = new IWDX509CertPathValidatorDialog(
                                                               shell,
                                                               certPath_,
                                                               index_,
                                                               causeMessage_,
                                                               causeThrowable_);
            // The dialog's return code selects the status: 0 means valid for the session, 1 means
            // valid for the workspace, and any other code, including a dialog closed without a
            // choice, leaves the path rejected.
            int result = dialog.open();
            Status validationStatus = Status.REJECTED;
            switch (result) {
                case 0:
                    validationStatus = Status.VALID_FOR_SESSION;
                    break;
                case 1:
                    validationStatus = Status.VALID_FOR_WORKSPACE;
                    break;
                default:
                    // any other button keeps the path rejected
                    break;
            }
            List<? extends Certificate> certs = certPath_.getCertificates();
            int certsSize = certs.size();
            // An index outside the path falls back to the last certificate, so a negative or
            // too-large index still yields a result. An empty path gives -1 here, and the get
            // below throws.
            int certIndex = ((index_ >= 0) && (index_ < certsSize))
                              ? index_
                              : (certsSize - 1);
            // The certificate list is fetched again here rather than reusing certs; both calls
            // read the same path.
            Certificate cert = certPath_.getCertificates().get(certIndex);
            result_ = new IWDX509CertPathValidatorResult(cert, validationStatus);
        } catch (Throwable t) {
            UILogger.getDefault().logException(t);
            if (UITracer.getDefault().ErrorTracingEnabled) {
                UITracer.getDefault().traceMessage(
                               1,
                               t);
            }
        }
        // This exit trace runs whether or not the body failed, so it also records a null result.
        if (UITracer.getDefault().InformationTracingEnabled) {
            UITracer.getDefault().traceMethod(
                           1,
                           "IWDX509CertPathValidatorRunnable",
                           "run",
                           new StringBuilder("result_=[").
                                   append(result_).
                                   append("]").
                                   toString());
        }
    }
    
    /**
     * Returns the result.
     * @return The result.
     */
    public IWDX509CertPathValidatorResult result() {
        return result_;
    }
}
