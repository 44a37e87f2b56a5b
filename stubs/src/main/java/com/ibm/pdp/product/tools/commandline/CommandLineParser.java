/*
 * Stand-in for the batch command-line framework of the maker's programming patterns tool
 * (com.ibm.pdp.product.tools), the maker's product, which is never fetched. Only the members the
 * project calls are present, with the parser that hands a subcommand its options.
 */
package com.ibm.pdp.product.tools.commandline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.pdp.product.tools.extension.IRppOption;

/**
 * Reads a command line against the options it knows: "-name value" for an option that takes a
 * value, "-name" alone for a flag (its value is then Boolean.TRUE). An unknown option, an option
 * without its value or a missing mandatory option is refused with IllegalArgumentException.
 */
public class CommandLineParser
{
    /** An option of the command line. */
    public static class Option implements IRppOption
    {
        private final String name;
        private final boolean flag;
        private final boolean multiple;
        private final String description;
        private final boolean mandatory;
        private final Object defaultValue;

        /**
         * @param flag the option takes no value
         * @param multiple the option may be given more than once (the last value counts)
         * @param defaultValue the value when the option is not given, or null
         */
        public Option(String name, boolean flag, boolean multiple, String description, boolean mandatory, Object defaultValue)
        {
            this.name = name;
            this.flag = flag;
            this.multiple = multiple;
            this.description = description;
            this.mandatory = mandatory;
            this.defaultValue = defaultValue;
        }

        public String getName()
        {
            return name;
        }

        public String getDescription()
        {
            return description;
        }

        public boolean isFlag()
        {
            return flag;
        }

        public boolean isMultiple()
        {
            return multiple;
        }

        public boolean isMandatory()
        {
            return mandatory;
        }

        public Object getDefaultValue()
        {
            return defaultValue;
        }
    }

    private final List<IRppOption> options;
    private final Map<String, Object> values = new HashMap<String, Object>();

    public CommandLineParser(List<IRppOption> options)
    {
        this.options = options;
    }

    /** Reads the arguments; the values read before stay unless given again. */
    public void parse(String[] args)
    {
        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];
            IRppOption option = arg.startsWith("-") ? find(arg.substring(1)) : null; //$NON-NLS-1$
            if (option == null)
                throw new IllegalArgumentException("Unknown option: " + arg); //$NON-NLS-1$
            if (option.isFlag())
                values.put(option.getName(), Boolean.TRUE);
            else if (i + 1 < args.length)
                values.put(option.getName(), args[++i]);
            else
                throw new IllegalArgumentException("The option " + arg + " needs a value"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        for (IRppOption option : options)
            if (option.isMandatory() && !values.containsKey(option.getName()))
                throw new IllegalArgumentException("The option -" + option.getName() + " is missing"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The value read for the option (a String, or Boolean.TRUE for a flag), else its default, else null. */
    public Object getOptionValue(String name)
    {
        if (values.containsKey(name))
            return values.get(name);
        IRppOption option = find(name);
        return option instanceof Option ? ((Option) option).getDefaultValue() : null;
    }

    private IRppOption find(String name)
    {
        for (IRppOption option : options)
            if (option.getName().equals(name))
                return option;
        return null;
    }
}
