/*
 * Supplies the French-specific choices that the GenericTenseHandler2 parent calls for when
 * building compound tenses. The constructor loads the French tense patterns and two verb lists
 * from classpath resources. The auxiliary and participle-number overrides both depend on the être
 * list being loaded first.
 */
package nil.generator.surreal.tense;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

public class TenseHandlerFrench2 extends GenericTenseHandler2 {

	List<String> verbsWithEtre;
	List<String> verbsWithEtreAvoir;

	public TenseHandlerFrench2() {
		super();
		this.listOfTensePatterns = this.loadTensePatterns("resources/tense/French/tenses.txt");
		this.verbsWithEtre = this.loadVerbList("resources/French/verbEtre.txt");
		this.verbsWithEtreAvoir = this.loadVerbList("resources/French/verbEtreAvoir.txt");
	}

	@Override
	protected String whichAuxiliaryVerbToUse (String verb, String tense) {
		String aux = "avoir";
		// Only the être list decides here. Any other verb gets avoir, including one missing from
		// every list. The match is exact and case-sensitive, since it uses List.contains.
		if (this.verbsWithEtre.contains(verb)) {
			aux = "être";
		}
		return aux;
	}


	@Override
	protected String defaultValueForTenseInCompounds (String  tense) {
		return "participePassé";
	}


	@Override
	protected String defaultValueForNumberInCompounds (String verb,String number) {
		// A participle of an être verb keeps the clause's number, so plural stays plural. For
		// every other verb the number is forced to singular.
		String numberToUse = "singular";
		if (this.verbsWithEtre.contains(verb)) {
			numberToUse = number;
		}
		return numberToUse;
	}

	@Override
	protected boolean isInfinitive (String tenseName) {
		return tenseName.equalsIgnoreCase("infinitif");
	}

	/**
	 *  Load a list of verbs from a resource file; empty lines and lines
	 *  starting with ";" are skipped.
	 */
	protected List<String> loadVerbList (String fileName) {
		String record = null;
		int recCount=0;
		List<String> verbList = new LinkedList<String>();
		try {
			// The leading "/" makes the path resolve from the classpath root rather than from this
			// class's package.
			InputStream is = this.getClass().getResourceAsStream("/"+fileName);
			BufferedReader in = new BufferedReader (new InputStreamReader(is));
			record = new String();
			while ((record = in.readLine()) != null) {
				recCount++;
				if (!record.isEmpty()) {
					if (!record.startsWith(";")) {
						verbList.add(record);
					}
				}
			}
		} catch (IOException e) {
			System.out.println("Uh oh, got an IOException error!");
			e.printStackTrace();
		}
		return verbList;
	}


}
