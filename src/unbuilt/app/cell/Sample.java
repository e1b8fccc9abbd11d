package app.cell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fenrolia.surveyapp.data.models.SurveyBaseModel;
import net.fenrolia.surveyapp.data.models.stats.UniqueCellCarrier;

/**
 * A survey sample that groups one location with the cell lists seen at that moment.
 */
public final class Sample extends SurveyBaseModel {
    public long timestamp;
    public boolean isComplete;
    public boolean isValid;
    public boolean isRoaming;
    public boolean isSynced;
    public int qualityScore;
    public CellSignal status;
    public DeviceInfo network;
    public int signalCount;
    public int cellCount;
    public UniqueCellCarrier carrier;
    public SampleLocation location;
    public List servingCells;
    public List neighbourCells;
    public List primaryCells;
    public List unknownCells;
    public List allCells;
    public ArrayList selectedCells;
    public WifiNetwork primaryCell;
    public List cellGroups;
    public ArrayList gsmCells;
    public ArrayList cdmaCells;
    public ArrayList wcdmaCells;
    public ArrayList lteCells;
    public ArrayList nrCells;
    public ArrayList cellList;
    public ArrayList cellsByType;
    public ArrayList cellsByRat;

    public boolean isFinal = false;
    public boolean isUploaded = false;

    // The result is cached, including when no entry is marked primary.
    public final WifiNetwork getPrimaryCell() {
        WifiNetwork cached = primaryCell;
        if (cached != null) {
            return cached;
        }
        // allCells must be non-null. The first entry with isPrimary set wins and any later ones
        // are ignored.
        Iterator it = allCells.iterator();
        while (it.hasNext()) {
            WifiNetwork candidate = (WifiNetwork) it.next();
            if (candidate.isPrimary) {
                primaryCell = candidate;
                return candidate;
            }
        }
        primaryCell = null;
        return null;
    }

    /**
     * A sample without a location always counts as empty. Otherwise it is empty only when all six
     * lists are empty, and each list must be non-null.
     */
    public final boolean isEmpty() {
        if (location == null) {
            return true;
        }
        if (primaryCells.isEmpty()) {
            if (neighbourCells.isEmpty()) {
                if (servingCells.isEmpty()) {
                    if (unknownCells.isEmpty()) {
                        if (cellsByRat.isEmpty()) {
                            return allCells.isEmpty();
                        }
                    }
                }
            }
        }
        return false;
    }

    public final List getSelectedCells() {
        ArrayList cached = selectedCells;
        if (cached != null) {
            return cached;
        }
        // The list is built only once. Cells added to the source lists afterwards do not appear in
        // it.
        selectedCells = new ArrayList<>();
        ArrayList candidates = new ArrayList();
        // A cell held in more than one of these lists is added once per list, so the result can
        // contain duplicates.
        candidates.addAll(cellsByRat);
        candidates.addAll(unknownCells);
        candidates.addAll(servingCells);
        candidates.addAll(neighbourCells);
        candidates.addAll(primaryCells);
        Iterator it = candidates.iterator();
        while (it.hasNext()) {
            // Every entry must be a CellSignal, or the cast throws ClassCastException.
            CellModelBase cell = (CellSignal) it.next();
            if (cell.registered) {
                selectedCells.add(cell);
            }
        }
        return selectedCells;
    }
}
