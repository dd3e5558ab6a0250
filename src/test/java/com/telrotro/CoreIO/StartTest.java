package com.telrotro.CoreIO;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends ServerTest {

    @Test
    void healRunsThroughTheCommandManagerWithATranslatedReply() {
        join("Hana");
        player("Hana").func_70606_j(5);
        player("Hana").func_71024_bL().func_75122_a(-10, 0);
        // The reply is a list of lines, so this only needs one line to equal the translated text;
        // other lines may come before or after it.
        assertTrue(run("Hana", "/heal").contains("You have been healed."));
        assertEquals(20, player("Hana").func_110143_aJ());
        assertEquals(20, player("Hana").func_71024_bL().func_75116_a());
    }
}
