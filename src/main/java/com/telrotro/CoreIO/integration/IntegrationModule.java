/*
 * Contract for importers: canApply checks availability, apply imports, getName labels prompts.
 */
package com.telrotro.CoreIO.integration;

public interface IntegrationModule {
    boolean canApply();

    void apply();

    String getName();
}
