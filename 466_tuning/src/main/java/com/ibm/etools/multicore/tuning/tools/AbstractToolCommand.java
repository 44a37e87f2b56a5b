/*
 * Forms one link in a chain of tool commands: the temporary data directory, common scripts
 * directory, environment variables and output file are all read and written through the previous
 * command given at construction, so every command built on the same chain sees one shared set of
 * values. Subclasses supply only runCommand.
 */
package com.ibm.etools.multicore.tuning.tools;

import java.util.Map;

public abstract class AbstractToolCommand implements IToolCommand {

    /**
     * Must be non-null whenever any method below is called, since each one dereferences it without
     * a check.
     */
    private IToolCommand _prevToolCommand;

    protected AbstractToolCommand(IToolCommand prevToolCommand) {
        _prevToolCommand = prevToolCommand;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IToolFile getTmpDataDirectory() {
        // AbstractTaskCommand.runCommand fails before touching any file when this returns null.
        return _prevToolCommand.getTmpDataDirectory();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IToolFile setTmpDataDirectory(IToolFile tmpDataDir) {
        return _prevToolCommand.setTmpDataDirectory(tmpDataDir);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IToolFile getCommonScriptsDirectory() {
        return _prevToolCommand.getCommonScriptsDirectory();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IToolFile setCommonScriptsDirectory(IToolFile scriptsDir) {
        return _prevToolCommand.setCommonScriptsDirectory(scriptsDir);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> setEnvVars(Map<String, String> envVars) {
        return _prevToolCommand.setEnvVars(envVars);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addEnvVars(Map<String, String> envVars) {
        _prevToolCommand.addEnvVars(envVars);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addEnvVar(String key, String value) {
        // A null key or value is dropped silently instead of being passed down the chain;
        // removeEnvVar below likewise ignores a null key.
        if (null != key && null != value) {
            _prevToolCommand.addEnvVar(key, value);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeEnvVar(String key) {
        if (null != key) {
            _prevToolCommand.removeEnvVar(key);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getEnvVars() {
        return _prevToolCommand.getEnvVars();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEnvVarValue(String key) {
        return _prevToolCommand.getEnvVarValue(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IToolFile getOutputFile() {
        return _prevToolCommand.getOutputFile();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IToolFile setOutputFile(IToolFile outputFile) {
        return _prevToolCommand.setOutputFile(outputFile);
    }
}
