/*
 * Holds a track's name, file paths and ordered audio blocks. equals and hashCode compare only the
 * name, audio path and blocks; the solution and folder paths are left out.
 */
package unnamed;

import java.util.ArrayList;

public final class Track
{
    public Track(String name)
    {
        this.name = name;
    }
    @Override
    public int hashCode()
    {
        // A null name, audioFilePath or blocks makes this throw NullPointerException, and equals
        // too; the fields start non-null but are public.
        int result = name.hashCode();
        result = 31 * result + audioFilePath.hashCode();
        result = 31 * result + blocks.hashCode();
        return result;
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof Track)) return false;

        Track that = (Track) obj;

        return name.equals(that.name) && audioFilePath.equals(that.audioFilePath) && blocks.equals(that.blocks);
    }

    @Override
    public String toString()
    {
        // The blocks are printed under the label blockSoundsList.
        return "Track{" +
                "name='" + name + '\'' +
                ", audioFilePath='" + audioFilePath + '\'' +
                ", blockSoundsList=" + blocks.toString() +
                '}';
    }

    public String name = "";

    public String audioFilePath = "";

    public String solutionFilePath = "";

    public String folderPath = "";

    public ArrayList<AudioBlock> blocks = new ArrayList<>();
}
