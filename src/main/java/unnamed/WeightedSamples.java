/*
 * Pairs a volume with either decoded samples or raw bytes; writeWav scales samples by volume/100.
 */
package unnamed;

final class WeightedSamples 
{
	 WeightedSamples(byte volume, double[] samples) {
		this.volume = volume;
		this.samples = samples;
	}
	
	 WeightedSamples(byte volume, byte[] rawData) {
		this.volume = volume;
		this.rawData = rawData;
	}

	public double[] samples;
	public byte[] rawData;
    public byte volume;
}
