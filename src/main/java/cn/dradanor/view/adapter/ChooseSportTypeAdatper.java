/*
 * Recycler adapter listing sport types as icon and name rows, with each tap reported to one
 * OnItemClickListener as the position and its SportType. Every bind attaches a fresh click
 * listener that captures that row's position. The adapter-level onClick instead reports the
 * position and selection last stored in its fields.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dradanor.entity.SportType;
import cn.dortafen.sport.R;

import java.util.List;

public class ChooseSportTypeAdatper extends RecyclerView.Adapter<ChooseSportTypeAdatper.SportTypeHolder> implements View.OnClickListener {
    List<SportType> sportTypes;

    /**
     * Written on every bind as well as on every tap, so it holds the last bound row until a row is
     * tapped.
     */
    int position;
    SportType selectedSportType;
    OnItemClickListener listener;

    public ChooseSportTypeAdatper(List<SportType> list){
        this.sportTypes = list;
    }

    public interface  OnItemClickListener{
        void onItemClick(int position, SportType sportType);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(sportTypes != null){
            return sportTypes.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if(listener!= null){
            listener.onItemClick(position, selectedSportType);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SportTypeHolder holder, int position) {
        this.position = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured position is the one from bind time; it points at the right item
                // only as long as the list is not changed without rebinding.
                ChooseSportTypeAdatper.this.position = position;
                selectedSportType = sportTypes.get(ChooseSportTypeAdatper.this.position);
                // Precondition: setOnItemClickListener must have been called before any row is
                // tapped, since this call has no null check.
                listener.onItemClick(position,selectedSportType);

            }
        });
        SportType sportType =sportTypes.get(position);
        holder.iconView.setImageResource(sportType.icon);
        holder.nameView.setText(sportType.name);


    }

    @Override
    public SportTypeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_sport_type, null);
        return new SportTypeHolder(view);
    }

    static class SportTypeHolder extends RecyclerView.ViewHolder{
        ImageView iconView;
        TextView nameView;
        public SportTypeHolder(View view){
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
