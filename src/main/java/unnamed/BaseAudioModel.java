/*
 * Shared mutable state for audio items. Name, paths, volume and duration are public and are
 * written out by AudioBlock.serialize and ProjectManager. Position, checked, playing and loop are
 * protected and appear only in toString.
 */
package unnamed;

public abstract class BaseAudioModel
{
    @Override
    public String toString()
    {
        return "BaseAudioModel{" +
                "name='" + name + '\'' +
                ", duration=" + duration +
                ", audioFilePath='" + audioFilePath + '\'' +
                ", folderPath='" + folderPath + '\'' +
                ", volume=" + volume +
                ", position=" + position +
                ", checked=" + checked +
                ", playing=" + playing +
                ", loop=" + loop +
                '}';
    }

    public String name;

    public int duration;

    public String audioFilePath;

    public String folderPath;

    public int volume;

    protected int position;

    protected boolean checked;

    protected boolean playing;

    protected boolean loop;
}
