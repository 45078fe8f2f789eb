/*
 * Holds one display row for an input, filled by one of three bind methods from a CommandResult
 * and, for two of them, an EventPacket. bindPlaceholder shows "..." until the state arrives,
 * bindInput fills trimmed values, and bindFiltered applies status, state and title filters and
 * appends a deactivated marker to the state text. Each returns false and leaves the row as it was
 * when a required argument is null. Rows sort by ascending index.
 */
package app.settings;

import android.content.Context;
import app.login.StringResources;

public class InputListItem implements Comparable {

  public int index;
  public int area;
  public int state;
  public String name;
  public String title;
  public String stateText;
  public String note;
  public String lastChanged;
  public String unit;
  public String areaName;
  public boolean deactivated;

  /**
   * Maps states 0 to 4 to labels; any other value, including the placeholder's -1, gets the
   * unknown label.
   */
  public static String stateText(Context context, int state) {
    int id;
    switch (state) {
      case 2:
        id = StringResources.input_state_sabopen;
        break;
      case 3:
        id = StringResources.input_state_sabclose;
        break;
      case 1:
        id = StringResources.input_state_open;
        break;
      case 0:
        id = StringResources.input_state_close;
        break;
      case 4:
        id = StringResources.input_state_open2;
        break;
      default:
        id = StringResources.input_state_unknown;
        break;
    }
    return context.getString(id);
  }

  @Override
  public int compareTo(Object item) {
    InputListItem other = (InputListItem) item;
    return compareByIndex(other);
  }

  public int compareByIndex(InputListItem other) {
    // Boxes both indexes and compares them, giving ascending order with no subtraction overflow.
    return Integer.valueOf(index).compareTo(Integer.valueOf(other.index));
  }

  /**
   * Fills a row with "..." while the input state is still missing; state -1 keeps it out of the known
   * labels.
   */
  public boolean bindPlaceholder(Context context, int index, CommandResult input) {
    boolean good = false;
    if (input != null) {
      this.index = index;
      name = input.name;
      area = input.area;
      unit = input.unit;
      areaName = input.areaName;
      this.state = -1;
      // Index 3 gives "[03] ..."; indexes above 99 print all their digits.
      title = String.format("[%02d] %s", this.index, "...");
      this.stateText = "...";
      this.lastChanged = "...";
      this.note = "...";
      deactivated = false;
      good = true;
    }
    return good;
  }

  public boolean bindInput(Context context, int index, EventPacket inputState, CommandResult input) {
    boolean good = false;
    if ((input != null) && (inputState != null)) {
      this.index = index;
      name = input.name.trim();
      area = input.area;
      unit = input.unit;
      areaName = input.areaName.trim();
      state = inputState.state;

      title = String.format("[%02d] %s", this.index, inputState.description.trim());
      stateText = stateText(context, inputState.state);
      lastChanged = inputState.lastChanged;
      // A lastChanged containing that date anywhere is blanked rather than shown.
      if (lastChanged.indexOf("01.01.2000") != -1) {
        lastChanged = "";
      }
      note = inputState.note.trim();
      deactivated = inputState.deactivated;

      good = true;
    }

    return good;
  }

  /**
   * Unlike bindInput, copies strings untrimmed. A row that fails the status or state filter keeps
   * its old fields, but a "-O" or "-M" title with state 0 is filled in and still returns false.
   */
  public boolean bindFiltered(Context context, int index, EventPacket inputState, CommandResult input, boolean filter) {
    boolean good = false;
    if ((input != null) && (inputState != null)) {
      // Inputs of status 1 are always rejected; with filter on, only states 1, 2 and 4 pass.
      if ((input.status != 1) &&
              ((filter == false) || ((filter == true) &&
              ((inputState.state == 1)
                      || (inputState.state == 2)
                      || (inputState.state == 4))))) {

        this.index = index;
        name = input.name;
        state = inputState.state;

        title = String.format("[%02d] %s", this.index, inputState.description);
        stateText = stateText(context, inputState.state);
        if (inputState.deactivated) {
          stateText += " [" + context.getString(StringResources.deactivated) + "]";
        }
        area = input.area;
        unit = input.unit;
        areaName = input.areaName;
        lastChanged = inputState.lastChanged;
        note = inputState.note;
        deactivated = inputState.deactivated;

        // lastIndexOf finds the marker anywhere in the title, so "[05] Door-Main" contains "-M"
        // and counts as marked.
        int j = title.lastIndexOf("-O");
        int k = title.lastIndexOf("-M");
        // titles marked "-O" or "-M" are only accepted when the state is not 0
        good = (((j >= 0) || (k >= 0)) && (inputState.state == 0)) ? false : true;

      }
    }
    return good;
  }

}
