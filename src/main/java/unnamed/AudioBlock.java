/*
 * Models one audio block of a track: its audio and block solution file paths, the sounds inside
 * it, and a changed flag. When that flag is set, ProjectManager writes the block's sound list on
 * save. serialize produces the block's line in the project file.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AudioBlock extends BaseAudioModel
{
    /**
     * New blocks start with zero duration and volume 100, the values that serialize then writes.
     */
    public AudioBlock(String name, String solutionFilePath, String audioFilePath, String folderPath) {
        this.name = name;
        this.duration = 0;
        this.audioFilePath = audioFilePath;
        this.folderPath = folderPath;
        this.volume = 100;
        this.solutionFilePath = solutionFilePath;
    }

    /**
     * Path of the block's own solution file; when changed is set, the sound list is written here.
     */
    public String solutionFilePath;

    public List<BlockSound> soundsList = new ArrayList<>();

    public boolean changed;


    @Override
    public String toString()
    {
        return "BlockSounds{" +
                "name='" + name + '\'' +
                ", duration=" + duration +
                ", audioFilePath='" + audioFilePath + '\'' +
                ", folderPath='" + folderPath + '\'' +
                ", volume=" + volume +
                ", position=" + position +
                ", checked=" + checked +
                ", playing=" + playing +
                ", loop=" + loop +
                ", solutionFilePath='" + solutionFilePath + '\'' +
                ", soundsList=" + soundsList +
                ", changed=" + changed +
                '}';
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof AudioBlock)) return false;
        if (!super.equals(o)) return false;

        AudioBlock that = (AudioBlock) o;

        if (changed != that.changed) return false;
        if (solutionFilePath != null ? !solutionFilePath.equals(that.solutionFilePath) : that.solutionFilePath != null)
            return false;
        return soundsList != null ? soundsList.equals(that.soundsList) : that.soundsList == null;
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        result = 31 * result + (solutionFilePath != null ? solutionFilePath.hashCode() : 0);
        result = 31 * result + (soundsList != null ? soundsList.hashCode() : 0);
        result = 31 * result + (changed ? 1 : 0);
        return result;
    }

    /**
     * Writes name, audio path, solution path, folder, volume and duration, each followed by ';',
     * e.g. "Block1;/p/Block1/Block1.wav;/p/Block1/Block1.bbbi;/p/Block1;100;0;" plus a newline.
     * position, checked, playing and loop are not written.
     */
    public String serialize()
    {
        return name + ";" + audioFilePath + ";" + solutionFilePath + ";" + folderPath + ";" + String.valueOf(volume) + ";" + String.valueOf(duration) + ";" + "\n";
    }

}
