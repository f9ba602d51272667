/*
 * Keeps 16 flag bits in a short and lets callers read or change single bits in two ways: fixed
 * masks from AssayCategoryConstants, or a mask that GroupLabelService gives for a group label or
 * group id. Every change widens the short to an int with & 0xFFFF, ORs the mask in or ANDs its
 * complement, and narrows back, so only the low 16 bits matter. The fixed-mask getters need every
 * mask bit set, while isShow needs any one bit. In the service-based methods, lookup exceptions
 * are printed and swallowed: isShow returns false, and setFlag and unsetFlag leave the flags
 * unchanged.
 */
package gov.zenleza.ncct.actor.utils;

import gov.zenleza.ncct.actor.domain.ChemicalGroupLabel;
import gov.zenleza.ncct.actor.resources.AssayCategoryConstants;
import gov.zenleza.ncct.actor.service.GroupLabelService;

import java.util.List;

/*
 * 16-bit set of assay category flags; the mask for each group label
 * is looked up through GroupLabelService.
 */
public class AssayCategoryFlags implements AssayCategoryConstants{
	
	/**
	 * Stored as a signed short, so the value is negative when bit 15 is set; readers mask with
	 * 0xFFFF before printing or testing.
	 */
	private short flags;

	public AssayCategoryFlags(short flags) {
		this.flags = flags;
	}
	
	public String formattedAssayCategoryFlags() {
		// Masking stops sign extension: a short of -32768 would otherwise widen to 32 one bits,
		// but here it becomes 0x8000.
		int flagsInt = flags & 0xFFFF;
		// toBinaryString drops leading zeros, so %16s pads on the left with spaces, which are then
		// turned into zeros; for example 5 prints as 0000000000000101.
		return String.format("%16s", Integer.toBinaryString(flagsInt)).replace(' ', '0');
	}

	/**
	 * True only when every bit of the mask is set; the fixed-mask getters below use the same
	 * all-bits test.
	 */
	public boolean isBiomonitoring() {
		if ((this.flags & BIOMONITORING_MASK) == BIOMONITORING_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isCarcinogenicity() {
		if ((this.flags & CARCINOGENICITY_MASK) == CARCINOGENICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isChronicTox() {
		if ((this.flags & CHRONIC_TOXICITY_MASK) == CHRONIC_TOXICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isDevTox() {
		if ((this.flags & DEVELOPMENTAL_TOXICITY_MASK) == DEVELOPMENTAL_TOXICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isFoodSafe() {
		if ((this.flags & FOOD_SAFETY_MASK) == FOOD_SAFETY_MASK) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isGeneTox() {
		if ((this.flags & GENOTOXICITY_MASK) == GENOTOXICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isHazard() {
		if ((this.flags & HAZARD_MASK) == HAZARD_MASK) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isReproTox() {
		if ((this.flags & REPRODUCTIIVE_TOXICITY_MASK) == REPRODUCTIIVE_TOXICITY_MASK) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Unlike the fixed getters, any overlapping bit counts. For example, mask 0b0110 with flags
	 * 0b0010 gives val 2, so the result is true.
	 */
	public boolean isShow(String groupLabel) {
		GroupLabelService groupLabelService = null;
		int mask = 0;
		int flagsInt = 0;
		int val = 0;
		try {
			groupLabelService = GroupLabelService.getInstance();
			mask = groupLabelService.getMask(groupLabel);
			// Because flagsInt is masked, it is non-negative, so val can never be negative and val
			// > 0 means at least one shared bit.
			flagsInt = this.flags & 0xFFFF;
			val = flagsInt & mask;
			if (val > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			System.out.println("ERROR: groupLabel=" + groupLabel);
			System.out.println("ERROR: groupLabelService=" + groupLabelService);
			System.out.println("ERROR: mask=" + String.format("%16s", Integer.toBinaryString(mask)).replace(' ', '0'));
			System.out.println("ERROR: flagsInt=" + String.format("%16s", Integer.toBinaryString(flagsInt)).replace(' ', '0'));
			System.out.println("ERROR: val=" + String.format("%16s", Integer.toBinaryString(val)).replace(' ', '0'));
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same any-bit test as the label overload, but the id is first mapped to a label through the
	 * service; a failure at either lookup gives false.
	 */
	public boolean isShow(Integer groupId) {
		GroupLabelService groupLabelService = null;
		String groupLabel = null;
		int mask = 0;
		int flagsInt = 0;
		int val = 0;
		try {
			groupLabelService = GroupLabelService.getInstance();
			groupLabel = groupLabelService.getGroupLabel(groupId);
			mask = groupLabelService.getMask(groupLabel);
			flagsInt = this.flags & 0xFFFF;
			val = flagsInt & mask;
			if (val > 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			System.out.println("ERROR: groupId=" + groupId);
			System.out.println("ERROR: groupLabel=" + groupLabel);
			System.out.println("ERROR: groupLabelService=" + groupLabelService);
			System.out.println("ERROR: mask=" + String.format("%16s", Integer.toBinaryString(mask)).replace(' ', '0'));
			System.out.println("ERROR: flagsInt=" + String.format("%16s", Integer.toBinaryString(flagsInt)).replace(' ', '0'));
			System.out.println("ERROR: val=" + String.format("%16s", Integer.toBinaryString(val)).replace(' ', '0'));
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * True ORs the mask in and false clears it with AND-NOT, leaving other bits alone; for
	 * example, clearing mask 0b0010 from 0b1010 leaves 0b1000.
	 */
	public void setHazard(boolean val) {
		final int mask = HAZARD_MASK;
		if (val) {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt |= mask;
			// The cast back to short keeps only the low 16 bits.
			this.flags = (short)flagsInt;
		} else {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt &= ~mask;
			this.flags = (short)flagsInt;
		}
	}

	/**
	 * Same set-or-clear pattern as setHazard; the setters that follow differ only in which
	 * constant mask they use.
	 */
	public void setBiomonitoring(boolean val) {
		final int mask = BIOMONITORING_MASK;
		if (val) {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt |= mask;
			this.flags = (short)flagsInt;
		} else {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt &= ~mask;
			this.flags = (short)flagsInt;
		}
	}

	public void setCarcinogenicity(boolean val) {
		final int mask = CARCINOGENICITY_MASK;
		if (val) {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt |= mask;
			this.flags = (short)flagsInt;
		} else {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt &= ~mask;
			this.flags = (short)flagsInt;
		}
	}

	public void setChronicTox(boolean val) {
		final int mask = CHRONIC_TOXICITY_MASK;
		if (val) {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt |= mask;
			this.flags = (short)flagsInt;
		} else {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt &= ~mask;
			this.flags = (short)flagsInt;
		}
	}

	public void setDevTox(boolean val) {
		final int mask = DEVELOPMENTAL_TOXICITY_MASK;
		if (val) {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt |= mask;
			this.flags = (short)flagsInt;
		} else {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt &= ~mask;
			this.flags = (short)flagsInt;
		}
	}

	public void setFoodSafe(boolean val) {
		final int mask = FOOD_SAFETY_MASK;
		if (val) {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt |= mask;
			this.flags = (short)flagsInt;
		} else {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt &= ~mask;
			this.flags = (short)flagsInt;
		}
	}

	public void setGeneTox(boolean val) {
		final int mask = GENOTOXICITY_MASK;
		if (val) {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt |= mask;
			this.flags = (short)flagsInt;
		} else {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt &= ~mask;
			this.flags = (short)flagsInt;
		}
	}

	public void setReproTox(boolean val) {
		final int mask = REPRODUCTIIVE_TOXICITY_MASK;
		if (val) {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt |= mask;
			this.flags = (short)flagsInt;
		} else {
			int flagsInt = this.flags & 0xFFFF;
			flagsInt &= ~mask;
			this.flags = (short)flagsInt;
		}
	}
	
	
	/**
	 * Resolves id to label to mask through the service and ORs the mask in; setting bits that are
	 * already set changes nothing, so repeat calls are harmless.
	 */
	public void setFlag(Integer groupId) {
		GroupLabelService groupLabelService = null;
		String groupLabel = null;
		int mask = 0;
		int flagsInt = 0;
		int val = 0;
		try {
			groupLabelService = GroupLabelService.getInstance();
			groupLabel = groupLabelService.getGroupLabel(groupId);
			mask = groupLabelService.getMask(groupLabel);
			flagsInt = this.flags & 0xFFFF;
			flagsInt |= mask;
			this.flags = (short)flagsInt;
		} catch (Exception e) {
			System.out.println("ERROR: groupId=" + groupId);
			System.out.println("ERROR: groupLabel=" + groupLabel);
			System.out.println("ERROR: groupLabelService=" + groupLabelService);
			System.out.println("ERROR: mask=" + String.format("%16s", Integer.toBinaryString(mask)).replace(' ', '0'));
			System.out.println("ERROR: flagsInt=" + String.format("%16s", Integer.toBinaryString(flagsInt)).replace(' ', '0'));
			System.out.println("ERROR: val=" + String.format("%16s", Integer.toBinaryString(val)).replace(' ', '0'));
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears the looked-up mask with AND-NOT; clearing bits that are not set leaves the flags as
	 * they were.
	 */
	public void unsetFlag(Integer groupId) {
		GroupLabelService groupLabelService = null;
		String groupLabel = null;
		int mask = 0;
		int flagsInt = 0;
		int val = 0;
		try {
			groupLabelService = GroupLabelService.getInstance();
			groupLabel = groupLabelService.getGroupLabel(groupId);
			mask = groupLabelService.getMask(groupLabel);
			flagsInt = this.flags & 0xFFFF;
			flagsInt &= ~mask;
			this.flags = (short)flagsInt;
		} catch (Exception e) {
			System.out.println("ERROR: groupId=" + groupId);
			System.out.println("ERROR: groupLabel=" + groupLabel);
			System.out.println("ERROR: groupLabelService=" + groupLabelService);
			System.out.println("ERROR: mask=" + String.format("%16s", Integer.toBinaryString(mask)).replace(' ', '0'));
			System.out.println("ERROR: flagsInt=" + String.format("%16s", Integer.toBinaryString(flagsInt)).replace(' ', '0'));
			System.out.println("ERROR: val=" + String.format("%16s", Integer.toBinaryString(val)).replace(' ', '0'));
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes one line per label in the service's list order, each with its isShow result; an
	 * exception ends the loop, and the lines built so far are still returned.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		
		GroupLabelService groupLabelService = null;
		
		try {
			groupLabelService = GroupLabelService.getInstance();
			List<ChemicalGroupLabel> labels = groupLabelService.getChemicalGroupLabels();
			for (ChemicalGroupLabel chemicalGroupLabel : labels ) {
				int groupId = chemicalGroupLabel.getGroupId();
				String label = chemicalGroupLabel.getLabel();
				// Goes through the id overload, so each row looks up id to label to mask again
				// instead of using the label already in hand.
				boolean bool = isShow(Integer.valueOf(groupId));
				b.append("groupId=" + groupId + " flag=" +bool+ " label=" + label + "\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b.toString();
	}
	
	
	/**
	 * Demo that starts from all zeros, sets and clears flags by group id and through setHazard,
	 * and prints the 16-digit pattern and the per-label listing; the id-based calls only print
	 * errors if the service lookups fail.
	 */
	public static void main(String[] args) {
		AssayCategoryFlags assayCategoryFlags = new AssayCategoryFlags((short) 0);
		
		System.out.println(assayCategoryFlags.formattedAssayCategoryFlags());
		assayCategoryFlags.setFlag(17);
		System.out.println(assayCategoryFlags.formattedAssayCategoryFlags());
		assayCategoryFlags.setFlag(24);
		assayCategoryFlags.setFlag(32);
		System.out.println(assayCategoryFlags.formattedAssayCategoryFlags());
		assayCategoryFlags.unsetFlag(24);
		assayCategoryFlags.unsetFlag(25);
		// Group id 32 was already set above, so this call leaves the bits as they were.
		assayCategoryFlags.setFlag(32);
		System.out.println(assayCategoryFlags.formattedAssayCategoryFlags());
		System.out.println(assayCategoryFlags.toString());
		// Hazard is set, cleared and set again to run both branches of a fixed-mask setter.
		assayCategoryFlags.setHazard(true);
		System.out.println(assayCategoryFlags.formattedAssayCategoryFlags());
		System.out.println(assayCategoryFlags.toString());
		assayCategoryFlags.setHazard(false);
		System.out.println(assayCategoryFlags.formattedAssayCategoryFlags());
		System.out.println(assayCategoryFlags.toString());
		assayCategoryFlags.setHazard(true);
		System.out.println(assayCategoryFlags.formattedAssayCategoryFlags());
		System.out.println(assayCategoryFlags.toString());

	}
	
	/**
	 * Returns the raw signed short; callers that want the unsigned value must mask it with 0xFFFF.
	 */
	public short getFlags() {
		return flags;
	}
	
}
