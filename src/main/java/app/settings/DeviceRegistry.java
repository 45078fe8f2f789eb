/*
 * Keeps the in-memory picture of the panel. Most add methods parse one raw char record into its
 * record type and store it in a map keyed by the string form of that record's number. The resolve
 * methods join inputs with their states into InputListItem entries in pendingResults. Areas, area
 * states and state names meet in updateAreaItem, which builds an area's OrderedItem once all three
 * are known. They may therefore arrive in any order, except that a state name must already be
 * present when the area or state that uses it is added. clearAll empties every collection for a
 * fresh load.
 */
package app.settings;

import app.login.AppSession;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceRegistry
{
	public ItemInfo metaRecord;
	public ShortHeader shortHeader;
	public ErrorMessage errorMessage;
	public StatusMessage statusMessage;
	public EventPacket eventPacket;
	public CommandResult commandResult;
	public PairRecord pairRecord;
	public StatusRecord statusRecord;
	public TextRecord textRecord;
	public Flag flag;

	/**
	 * ChannelRecord by position, only for records whose number is above 0.
	 */
	public HashMap areas;
	/**
	 * StateName by id; an AreaState's state is looked up here to give an area its label and color.
	 */
	public HashMap stateNamesById;
	/**
	 * AreaState by slot, which is matched against a ChannelRecord's position.
	 */
	public HashMap areaStates;
	/**
	 * OrderedItem entries built by updateAreaItem, keyed by channel position.
	 */
	public HashMap areaItems;
	/**
	 * StatusMessage by area id, filled by addAreaActions.
	 */
	public HashMap areaActions;

	/**
	 * inputs holds CommandResult by code and inputStates holds EventPacket by number; the resolve
	 * methods join the two maps on the same id string.
	 */
	public ConcurrentHashMap inputs;
	public ConcurrentHashMap inputStates;
	/**
	 * InputListItem entries that bound successfully in the last resolve pass; checkAllInputs and
	 * checkStatusList clear it before each pass.
	 */
	public ConcurrentHashMap pendingResults;
	public ConcurrentHashMap keypads;
	public ConcurrentHashMap settings;
	public ConcurrentHashMap schedules;
	public ArrayList recentRecords;

	/**
	 * Maps each state name to the action name at the same index; the constructor loop reads past
	 * the end of actionNames if it is shorter than stateNames.
	 */
	public HashMap nameTranslations;
	private String[] stateNames;
	private String[] actionNames;

	//------------------------------------------------------------------------------
	public DeviceRegistry()
	{
		metaRecord = new ItemInfo();
		errorMessage = new ErrorMessage();
		shortHeader = new ShortHeader();
		flag = new Flag();

		areas = new HashMap();
		stateNamesById = new HashMap();
		areaStates = new HashMap();
		areaItems = new HashMap();
		areaActions = new HashMap();

		inputs = new ConcurrentHashMap();
		inputStates = new ConcurrentHashMap();
		pendingResults = new ConcurrentHashMap();
		keypads = new ConcurrentHashMap();
		settings = new ConcurrentHashMap();
		schedules = new ConcurrentHashMap();
		recentRecords = new ArrayList();

		nameTranslations = new HashMap();
		stateNames = new String[] {
			"armed",
			"disarmed",
			"opened",
			"closed",
			"open",
			"Armado",
			"Desarmado",
			"Arme",
			"D\u00E9sarm\u00E9",
			"Frakoblet",
			"Trilkoblet",
			"Open",
			"Gesloten",
			"Ingeschakeld",
			"Uitgeschakeld"
		};
		actionNames = new String[] {
			"Arm",
			"Disarm",
			"Open",
			"Close",
			"Open",
			"Arme",
			"Desarme",
			"Armer",
			"D\u00E9sarmer",
			"Frakoble",
			"Trilkoble",
			"Openen",
			"Sluiten",
			"Inschakelen",
			"Uitschakelen"
		};

		for (int i = 0; i < stateNames.length; i++) nameTranslations.put(stateNames[i], actionNames[i]);
	}

	//------------------------------------------------------------------------------
	synchronized private void updateAreaItem(ChannelRecord channelRecord)
	{
		String areaKey = String.valueOf(channelRecord.position);
		String filterKey = String.valueOf(channelRecord.number);

		Counts counts = null;
		if (!AppSession.getInstance().getMainController().featureSet.all) counts = (Counts)AppSession.getInstance().getMainController().featureSet.items.get(areaKey);

		boolean isVisible = true;
		if ((counts != null) || AppSession.getInstance().getMainController().featureSet.all)
		{
			if (!AppSession.getInstance().getMainController().featureSet.text.trim().isEmpty())
			{
				if (!AppSession.getInstance().getMainController().featureSet.text.contains(String.valueOf(channelRecord.position))) isVisible = false;
			}
			if (isVisible)
			{
				if (AppSession.getInstance().getMainController().featureSet.hasCode(3))
				{
					AreaState header = (AreaState)areaStates.get(areaKey);
					if (header != null)
					{
						String stateKey = String.valueOf(header.state);
						StateName message = (StateName)stateNamesById.get(stateKey);
						if (message != null)
						{
							// Each rebuild creates a new OrderedItem that replaces the one under
							// the same key, so a caller holding the old object does not see the
							// change.
							OrderedItem line = new OrderedItem();
							line.details = channelRecord;
							line.slot = channelRecord.position;
							line.order = channelRecord.number;
							line.name = channelRecord.name;
							line.label = message.name;
							line.color = message.color;
							line.state = header.state;
							line.inputIds = channelRecord.inputIds;
							// Also locks the map itself so that readers synchronizing on
							// areaItems see complete puts.
							synchronized (areaItems)
							{
								areaItems.put(areaKey, line);
							}
						}
					}
				}
			}
		}
	}

	//------------------------------------------------------------------------------
	synchronized private int resolveSensor(int id, boolean confirm)
	{
		String key = String.valueOf(id);
		int codeIndex = 0;
		CommandResult input = (CommandResult)inputs.get(key);
		if (input == null) codeIndex++;

		EventPacket inputState = (EventPacket)inputStates.get(key);
		if (inputState == null) codeIndex += 2;

		if (codeIndex == 0)
		{
			boolean accepted = false;
			InputListItem item = new InputListItem();
			accepted = item.bindFiltered(AppSession.getInstance().getContext(), id, inputState, input, confirm);
			if (accepted) pendingResults.put(key, item);
		}
		return codeIndex;
	}

	//------------------------------------------------------------------------------
	public boolean addAreaActions(char[] data)
	{
		// The field keeps the last message even when parsing fails; only a successful parse is
		// stored, replacing any earlier message for that area.
		statusMessage = new StatusMessage();
		if (statusMessage.parseMessage(data))
		{
			areaActions.put(String.valueOf(statusMessage.areaId), statusMessage);
			return true;
		}
		return false;
	}

	//------------------------------------------------------------------------------
	public boolean addArea(char[] data)
	{
		// Returns true for every record that parses, including those with number 0 or below, which
		// are dropped without being stored.
		ChannelRecord channelRecord = new ChannelRecord();
		if (channelRecord.parse(data))
		{
			if (channelRecord.number > 0)
			{
				areas.put(String.valueOf(channelRecord.position), channelRecord);
				boolean isVisible = true;
				// The filter text must hold the position between spaces: with text ' 3 12 ',
				// position 12 passes and position 1 does not. An empty text lets every area
				// through.
				if (AppSession.getInstance().getMainController().featureSet.text.length() > 0)
				{
					if (!AppSession.getInstance().getMainController().featureSet.text.contains(" " + String.valueOf(channelRecord.position) + " ")) isVisible = false;
				}
				if (isVisible)
				{
					updateAreaItem(channelRecord);
					// isFavorite is set for every area passing this text check, whether or not
					// updateAreaItem built an item for it.
					channelRecord.isFavorite = true;
				}
			}
			return true;
		}
		return false;
	}

	//------------------------------------------------------------------------------
	public AreaState addAreaState(char[] data)
	{
		// The state is stored before the area lookup so updateAreaItem can read it; a state that
		// arrives before its area is kept and applied when addArea runs. Returns the parsed state,
		// or null when parsing fails.
		AreaState header = new AreaState();
		if (header.parse(data))
		{
			areaStates.put(String.valueOf(header.slot), header);
			ChannelRecord channelRecord = (ChannelRecord)areas.get(String.valueOf(header.slot));
			if (channelRecord != null) updateAreaItem(channelRecord);
			return header;
		}
		return null;
	}

	//------------------------------------------------------------------------------
	public boolean addStateName(char[] data)
	{
		StateName message = new StateName();
		if (message.parse(data))
		{
			// Adding a state name does not refresh areas already using that id; they pick it up on
			// their next addArea or addAreaState.
			stateNamesById.put(String.valueOf(message.id), message);
			return true;
		}
		return false;
	}

	//------------------------------------------------------------------------------
	public boolean addInput(char[] data)
	{
		commandResult = new CommandResult();
		if (commandResult.parse(data))
		{
			inputs.put(String.valueOf(commandResult.code), commandResult);
			return true;
		}
		return false;
	}

	//------------------------------------------------------------------------------
	public boolean addInputState(char[] data)
	{
		eventPacket = new EventPacket();
		if (eventPacket.parse(data))
		{
			inputStates.put(String.valueOf(eventPacket.number), eventPacket);
			return true;
		}
		return false;
	}

	//------------------------------------------------------------------------------
	synchronized public int resolveInput(int id)
	{
		String key = String.valueOf(id);
		int codeIndex = 0;
		CommandResult input = (CommandResult)inputs.get(key);
		if( input == null) codeIndex++;

		EventPacket inputState = (EventPacket)inputStates.get(key);
		if( inputState == null) codeIndex += 2;

		if ((codeIndex & 1) == 1) return codeIndex;

		boolean resolved = false;
		InputListItem item = new InputListItem();
		if ((codeIndex & 2) == 2)
		{
			resolved = item.bindPlaceholder(AppSession.getInstance().getContext(), id, input);
			if (resolved) pendingResults.put(key, item);
			return codeIndex;
		}

		resolved = item.bindInput(AppSession.getInstance().getContext(), id, inputState, input);
		if (resolved) pendingResults.put(key, item);

		return codeIndex;
	}

	//------------------------------------------------------------------------------
	public boolean addKeypadRecord(char[] data)
	{
		pairRecord = new PairRecord();
		if (pairRecord.parse(data))
		{
			keypads.put(String.valueOf(pairRecord.number), pairRecord);
			return true;
		}
		return false;
	}

	//------------------------------------------------------------------------------
	public boolean addSetting(char[] data)
	{
		statusRecord = new StatusRecord();
		if (statusRecord.parse(data))
		{
			settings.put(String.valueOf(statusRecord.value), statusRecord);
			return true;
		}
		return false;
	}

	//------------------------------------------------------------------------------
	public boolean addRecentRecord(char[] data)
	{
		textRecord = new TextRecord();
		if (textRecord.parse(data))
		{
			// Once the list holds more than 500 records, the 100 oldest are dropped before adding:
			// 501 entries fall to 401, then 402 after the add.
			if (recentRecords.size() > 500)
			{
				for (int i = 0; i < 100; i++)
				{
					recentRecords.remove(0);
				}
			}
			recentRecords.add(textRecord);
			return true;
		}

		return false;
	}

	//------------------------------------------------------------------------------
	public OrderedItem findMatchingEvent(ErrorMessage message)
	{
		// The key is the message text before the first space, then before the first hyphen, so
		// '17-2 open' gives '17'. It is compared exactly with each space-separated id in every
		// area item's inputIds. The result is null when the key is empty or no id matches.
		String[] parts = message.text.split(" ");
		String value = "";
		if (parts.length > 0) value = parts[0].split("-")[0];

		OrderedItem line = null;
		if (value.length() > 0)
		{
			Collection values = areaItems.values();
			Iterator it = values.iterator();
			while (it.hasNext())
			{
				OrderedItem current = (OrderedItem)it.next();
				parts = current.inputIds.split(" ");
				if (parts.length <= 0) continue;
				for (String part : parts)
				{
					if (part.contentEquals(value))
					{
						line = current;
						break;
					}
				}
			}
		}
		return line;
	}

	//------------------------------------------------------------------------------
	synchronized public int applyOutput(InputListItem item, int id)
	{
		String key = String.valueOf(id);
		int codeIndex = 0;
		CommandResult input = (CommandResult)inputs.get(key);
		if (input == null) codeIndex++;

		EventPacket inputState = (EventPacket)inputStates.get(key);
		if (inputState == null) codeIndex += 2;

		if ((codeIndex & 1) == 1) return codeIndex;

		if ((codeIndex & 2) == 2)
		{
			item.bindPlaceholder(AppSession.getInstance().getContext(), id, input);
			return codeIndex;
		}

		item.bindInput(AppSession.getInstance().getContext(), id, inputState, input);
		return codeIndex;
	}

	//------------------------------------------------------------------------------
	public void clearAll()
	{
		areas.clear();
		stateNamesById.clear();
		areaStates.clear();
		areaItems.clear();
		areaActions.clear();
		inputs.clear();
		inputStates.clear();
		pendingResults.clear();
		keypads.clear();
		settings.clear();
		schedules.clear();
		recentRecords.clear();
	}

	//------------------------------------------------------------------------------
	public int checkAllInputs()
	{
		ArrayList<CommandResult> list = new ArrayList();

		pendingResults.clear();
		Collection values = inputs.values();
		// Copying the values gives the loop a fixed list while the concurrent map may change.
		list.addAll(values);
		int result = 0;
		if (list.size() == 0) result = 1;
		for (int i = 0; i < list.size(); i++)
		{
			CommandResult record = list.get(i);
			int code = resolveInput(record.code);
			if ((code & 2) == 2) result = -1;
		}
		return result;
	}


	//------------------------------------------------------------------------------
	public int checkStatusList(String list, boolean confirm)
	{
		String[] parts = list.split(Character.toString((char)32));
		pendingResults.clear();
		int result = 0;
		for (int i = 0; i < parts.length; i++)
		{
			int id = Integer.valueOf(parts[i]);
			result = resolveSensor(id, confirm);
			if (result != 0) break;
		}
		return result;
	}
	//------------------------------------------------------------------------------
}
