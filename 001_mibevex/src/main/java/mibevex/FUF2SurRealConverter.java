package mibevex;

import nil.generator.surreal.FD;
import nil.generator.surreal.fds.AtomFD;
import nil.generator.surreal.fds.FDFactory;
import nil.generator.surreal.fds.TableFD;

/** Converts a FUF input into a SurReal input.
 *
 */
public class FUF2SurRealConverter {

	/** Converts a FUF input contained in an FD structure into a SurReal input,
	 *  also represented as an FD: a SURGE style clause, with its process
	 *  (process or proc) and its participants (partic) agent and affected of
	 *  cat proper, common (countable or not) or personal-pronoun, becomes the clause the SurReal
	 *  grammars take. An input that cannot be converted gives null.
	 * 
	 * @param fufInput represented as an FD structure
	 * @return converted FUF Input
	 */
	public static FD fuf2surReal (FD fufInput) {
		FD result = null;

		// Either spelling of the process feature is accepted; "process" wins when both are
		// present.
		FD process = fufInput.getValueFor(fufInput.haveAttribute("process") ? "process" : "proc");
		// Only a clause whose process has an atomic lex is converted; anything else gives null.
		if (atomFor(fufInput, "cat").equals("clause") && process != null && !atomFor(process, "lex").isEmpty()) {
			TableFD clause = FDFactory.getListFD();
			clause.add(FDFactory.getPairFD("cat", "clause"));
			// Features that are missing or not atomic are left out.
			for (String feature : new String[] {"tense", "polarity"}) {
				if (!atomFor(fufInput, feature).isEmpty())
					clause.add(FDFactory.getPairFD(feature, atomFor(fufInput, feature)));
			}
			clause.add(FDFactory.getPairFD("action", FDFactory.getPairFD("lex", atomFor(process, "lex"))));

			FD participants = fufInput.getValueFor("partic");
			// Agent comes before affected. A missing role is skipped, but one that cannot be
			// converted makes the whole result null instead of a partial clause.
			for (String role : new String[] {"agent", "affected"}) {
				if (participants != null && participants.haveAttribute(role)) {
					TableFD participant = convertParticipant(participants.getValueFor(role));
					if (participant == null)
						return null;
					clause.add(FDFactory.getPairFD(role, participant));
				}
			}
			result = clause;
		}

		return result;
	}

	/** A participant of cat proper, common or personal-pronoun becomes a SurReal noun phrase. */
	private static TableFD convertParticipant(FD participant) {
		TableFD np = FDFactory.getListFD();
		String cat = atomFor(participant, "cat");
		// Cat is tested before countable, so a proper noun with countable no stays proper, and any
		// other cat with countable no becomes uncountable.
		if (cat.equals("proper"))
			np.add(FDFactory.getPairFD("proper", "yes"));
		else if (cat.equals("personal-pronoun"))
			np.add(FDFactory.getPairFD("proper", "pronominal"));
		else if (atomFor(participant, "countable").equals("no"))
			np.add(FDFactory.getPairFD("proper", "uncountable"));
		else if (!cat.equals("common"))
			return null;

		for (String feature : new String[] {"lex", "definite", "number", "person", "gender"}) {
			String value = atomFor(participant, feature);
			// The output uses the spelling femenine for gender.
			if (value.equals("feminine"))
				value = "femenine";
			if (!value.isEmpty())
				np.add(FDFactory.getPairFD(feature, value));
		}
		return np;
	}

	/** The atomic value of a feature, quotes stripped; "" if there is none. */
	private static String atomFor(FD data, String feature) {
		String value = "";
		// A nested FD counts as no value. All quotes are removed, e.g. "\"John\"" gives John.
		if (data.haveAttribute(feature) && data.getValueFor(feature).isValue())
			value = ((AtomFD) data.getValueFor(feature)).getValue().replace("\"", "");
		return value;
	}
}
