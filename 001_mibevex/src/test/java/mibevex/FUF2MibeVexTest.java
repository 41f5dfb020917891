/*
 * Checks the FUF-to-SurReal path in two ways. Whole files of def-test blocks are run and their
 * failures are recorded by block number. Single FUF descriptions are also converted, and their
 * features are read back by path. The file test writes its own input into a JUnit temporary
 * folder, so it needs nothing else on disk.
 */
package mibevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import nil.generator.surreal.FD;
import nil.generator.surreal.tools.FDParserFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FUF2MibeVexTest {

    @Test
    void everyBlockOfTheShippedFileRunsAndPasses() {
        FUF2MibeVex run = new FUF2MibeVex();
        run.runOnFile("English", "../SurReal/tests/English/", "ir.txt");
        // An exact count of 7 catches a skipped block as well as a failing one.
        assertEquals(7, run.testCount);
        assertEquals("[]", run.failedTests.toString());
    }

    @Test
    void lastBlockIsRunAndItsFailureCountedUnderItsOwnNumber(@TempDir Path folder) throws Exception {
        // The lines are joined with newlines and no trailing one, so the second block ends the
        // file. The first block passes even with an indented ';' line inside it. The second
        // block's text says Mary but its agent is Anna, so only block 2 fails and failedTests
        // prints [2].
        Files.writeString(folder.resolve("two.txt"), String.join("\n",
                "(def-test first",
                "  \"John sleeps.\"",
                "  ((cat clause)",
                "   ; an indented comment is not input",
                "   (process ((type material) (lex \"sleep\")))",
                "   (partic ((agent ((cat proper) (lex \"John\")))))))",
                "(def-test second",
                "  \"Mary sleeps.\"",
                "  ((cat clause)",
                "   (process ((type material) (lex \"sleep\")))",
                "   (partic ((agent ((cat proper) (lex \"Anna\")))))))"));
        FUF2MibeVex run = new FUF2MibeVex();
        run.runOnFile("English", folder.toString() + "/", "two.txt");
        assertEquals(2, run.testCount);
        assertEquals("[2]", run.failedTests.toString());
    }

    /**
     * Parses FUF text into an FD and converts it. The result is null when the conversion rejects
     * the input, as the last two assertions show.
     */
    private FD convert(String fuf) {
        return FUF2SurRealConverter.fuf2surReal(FDParserFactory.getFDParser().parseStringForFDInterface(fuf));
    }

    @Test
    void participantsOfEachKind() {
        // Worked example: proc lex call lands at action lex, and personal-pronoun becomes proper
        // pronominal. Feminine becomes femenine, and a common noun with countable no becomes
        // proper uncountable.
        FD clause = convert("((cat clause) (tense past) (polarity negative) (proc ((lex \"call\"))) (partic ((agent ((cat personal-pronoun) (person third) (gender feminine))) (affected ((cat common) (lex \"water\") (countable no))))))");
        assertEquals("call", clause.findValue("action lex").toString().trim());
        assertEquals("negative", clause.findValue("polarity").toString().trim());
        assertEquals("pronominal", clause.findValue("agent proper").toString().trim());
        assertEquals("femenine", clause.findValue("agent gender").toString().trim());
        assertEquals("uncountable", clause.findValue("affected proper").toString().trim());
        // A proper agent gives proper yes. An unknown cat value nulls the whole clause, and so
        // does a top-level cat np.
        assertEquals("yes", convert("((cat clause) (process ((lex \"sleep\"))) (partic ((agent ((cat proper) (lex \"John\"))))))").findValue("agent proper").toString().trim());
        assertNull(convert("((cat clause) (process ((lex \"sleep\"))) (partic ((agent ((cat trinket) (lex \"x\"))))))"));
        assertNull(convert("((cat np) (lex \"dog\"))"));
    }
}
