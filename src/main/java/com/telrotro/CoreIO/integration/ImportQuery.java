/*
 * Decides whether an IntegrationModule's import runs. Nothing happens unless canApply returns
 * true. A recognised coreio.import system property then settles it without asking; otherwise the
 * console is asked until a yes or no answer arrives.
 */
package com.telrotro.CoreIO.integration;

import com.telrotro.CoreIO.util.Logger;

import java.util.Scanner;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.Nullable;

public class ImportQuery {
    private final IntegrationModule module;

    public ImportQuery(IntegrationModule module) {
        this.module = module;
    }

    public void query() {
        if (!module.canApply()) {
            return;
        }
        // An unset or unrecognised value, such as "maybe", falls through to the prompt.
        Boolean propertyValue = stringToBool(System.getProperty("coreio.import"));
        if (propertyValue != null) {
            if (propertyValue) {
                module.apply();
            }
            return;
        }

        // Repeats the question until a recognised yes or no answer is read, all from one scanner.
        Scanner scanner = new Scanner(System.in);
        while (true) {
            Logger.info(module.getName() + " detected! Should " + module.getName() + " data be imported? (Y/N)");
            // nextLine throws NoSuchElementException once standard input is closed.
            Boolean answer = stringToBool(scanner.nextLine());
            if (answer != null) {
                if (answer) {
                    module.apply();
                }
                return;
            }
        }
    }

    /**
     * Matching ignores case, so "YES" gives true and "0" false; anything else, such as "2", gives
     * null.
     */
    @Nullable
    @Contract(pure = true)
    private Boolean stringToBool(String s) {
        if (s == null) {
            return null;
        }
        switch (s.toLowerCase()) {
            case "1":
            case "y":
            case "yes":
            case "true":
                return true;
            case "0":
            case "n":
            case "no":
            case "false":
                return false;
        }
        return null;
    }
}
